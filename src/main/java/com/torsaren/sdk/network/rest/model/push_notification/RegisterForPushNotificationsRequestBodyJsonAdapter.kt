/*
 * Converts RegisterForPushNotificationsRequestBody to and from JSON, using the keys declared on
 * the data class. Reading stores each known key in a nullable local and skips unknown keys. The
 * body is built only after the object is closed. Writing emits all seven keys in a fixed order.
 * One shared string adapter handles every field, and both directions reject a null in place of a
 * field value.
 */
package com.torsaren.sdk.network.rest.model.push_notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterForPushNotificationsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterForPushNotificationsRequestBody>() {

	/**
	 * These positions are the indices that selectName returns, so this list must stay in step with
	 * the branches in fromJson. Swapping two names would store values in the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"playerId",
			"token",
			"type",
			"name",
			"channel",
			"apiVersion",
			"expectedFormat"
	)
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

	override fun fromJson(reader: JsonReader): RegisterForPushNotificationsRequestBody {
		var userId: String? = null
		var token: String? = null
		var type: String? = null
		var name: String? = null
		var channel: String? = null
		var apiVersion: String? = null
		var expectedFormat: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName gives -1 for a key not in options, so {"extra":1} is skipped. If a known
			// key repeats, the later value overwrites the earlier one.
			when (reader.selectName(options)) {
				// A key that is present with a null value fails here, before the object ends. A
				// key that is absent fails only in the constructor call below.
				0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "playerId", reader)
				1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fcmToken", "token", reader)
				2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "type", reader)
				3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "name", reader)
				4 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiEnvironment", "channel", reader)
				5 -> apiVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiVersion", "apiVersion", reader)
				6 -> expectedFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectedPushPayloadFormat", "expectedFormat", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Required fields are checked in declaration order. With several keys missing, the error
		// names the first missing one in that order, such as "playerId" if it is absent.
		return RegisterForPushNotificationsRequestBody(
				userId = userId ?: throw Util.missingProperty("userId", "playerId", reader),
				fcmToken = token ?: throw Util.missingProperty("fcmToken", "token", reader),
				deviceType = type ?: throw Util.missingProperty("deviceType", "type", reader),
				deviceName = name ?: throw Util.missingProperty("deviceName", "name", reader),
				apiEnvironment = channel ?: throw Util.missingProperty("apiEnvironment", "channel", reader),
				apiVersion = apiVersion ?: throw Util.missingProperty("apiVersion", "apiVersion", reader),
				expectedPushPayloadFormat = expectedFormat ?: throw Util.missingProperty("expectedPushPayloadFormat", "expectedFormat", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: RegisterForPushNotificationsRequestBody?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("playerId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("token")
		stringAdapter.toJson(writer, value_.fcmToken)
		writer.name("type")
		stringAdapter.toJson(writer, value_.deviceType)
		writer.name("name")
		stringAdapter.toJson(writer, value_.deviceName)
		writer.name("channel")
		stringAdapter.toJson(writer, value_.apiEnvironment)
		writer.name("apiVersion")
		stringAdapter.toJson(writer, value_.apiVersion)
		writer.name("expectedFormat")
		stringAdapter.toJson(writer, value_.expectedPushPayloadFormat)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(RegisterForPushNotificationsRequestBody)"
}
