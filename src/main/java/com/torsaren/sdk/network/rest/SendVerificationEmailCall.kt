/*
 * Forwards a request to send a verification email to the given address to the token API.
 */
package com.torsaren.sdk.network.rest

suspend fun TokenUpdatingApiService.sendVerificationEmailCall(token:String, email:String) =
    tokenApi.sendVerificationEmail(token, email)
