package he

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/** Moshi's internal Util under its short name: o = unexpectedNull, h = missingProperty, c = DEFAULT_CONSTRUCTOR_MARKER. */
object b_2 {
    @JvmField val c: Class<*>? = Util.DEFAULT_CONSTRUCTOR_MARKER

    fun o(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)

    fun h(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)
}
