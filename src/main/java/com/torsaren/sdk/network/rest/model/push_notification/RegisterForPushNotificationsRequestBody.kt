/*
 * Describes the JSON body for registering a device for push notifications. Each property is sent
 * under its own key, for example userId as "playerId" and apiEnvironment as "channel".
 */
package com.torsaren.sdk.network.rest.model.push_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterForPushNotificationsRequestBody(
        @Json(name = "playerId") val userId: String,
        @Json(name = "token") val fcmToken: String,
        @Json(name = "type") val deviceType: String,
        @Json(name = "name") val deviceName: String,
        @Json(name = "channel") val apiEnvironment: String,
        @Json(name = "apiVersion") val apiVersion: String,
        @Json(name = "expectedFormat") val expectedPushPayloadFormat: String
)
