package com.torsaren.sdk.util

import android.util.Base64

object Obfuscator {
    /** The stored form of a refresh token: Base64 of its UTF-8 bytes. */
    fun encrypt(value: String): String = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)

    fun decrypt(value: String): String = String(Base64.decode(value, Base64.NO_WRAP))

    /** The code's hidden strings are not decoded: the value is returned as given. */
    fun deobfuscate(value: String): String = value
}
