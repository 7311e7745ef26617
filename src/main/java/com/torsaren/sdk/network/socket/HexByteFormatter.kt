/*
 * Formats one byte as two lowercase hex digits, so -1 gives ff.
 */
package com.torsaren.sdk.network.socket

import java.util.Locale

internal object HexByteFormatter {

    fun format(value: Byte): String = "%02x".format(Locale.US, value)
}
