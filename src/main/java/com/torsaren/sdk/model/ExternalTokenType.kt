/*
 * Kinds of external token; FACEBOOK is its only value.
 */
package com.torsaren.sdk.model

enum class ExternalTokenType { FACEBOOK }
