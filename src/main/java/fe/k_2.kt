package fe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi's JsonWriter; the functions below are the short member names the shipped adapters call. */
typealias k_2 = JsonWriter

fun k_2.f(): k_2 = beginObject()
fun k_2.u(): k_2 = endObject()
fun k_2.F(name: String): k_2 = name(name)

fun JsonReader.f() = beginObject()
fun JsonReader.l() = endObject()
fun JsonReader.C() = hasNext()
fun JsonReader.z0(options: JsonReader.Options) = selectName(options)
fun JsonReader.G0() = skipName()
fun JsonReader.J0() = skipValue()

fun <T> JsonAdapter<T>.a(reader: JsonReader): T? = fromJson(reader)
fun <T> JsonAdapter<T>.f(writer: k_2, value: T?) = toJson(writer, value)

fun <T> Moshi.d(type: Class<T>, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> =
    adapter(type, annotations, fieldName)
