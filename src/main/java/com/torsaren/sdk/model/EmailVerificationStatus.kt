/*
 * Whether a user's email address is verified, as FullUser carries it.
 */
package com.torsaren.sdk.model

enum class EmailVerificationStatus { UNVERIFIED, VERIFIED }
