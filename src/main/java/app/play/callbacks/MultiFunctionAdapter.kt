/*
 * Another id-switched callback holder does the same kind of untyped mapping, filtering and
 * combining as MultiFunction, with two extra roles that ignore id. read turns one JSON object into
 * a BinaryImageRecord and insists on three fields. onCompleted, given an enabled flag, sends
 * pending ANR reports once and starts periodic ANR detection. One shared instance per id sits in
 * the companion object.
 */
package app.play.callbacks

import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import app.anr.AnrDetector
import app.anr.AnrReportSender
import app.challenges.ChallengeAction
import app.challenges.ChallengeDateComparator
import app.challenges.ChallengeStatus
import app.chess.state.PairingEvent
import app.chess.state.PairingState
import app.crash.CrashReporter
import app.model.UserInfo
import app.network.HttpResult
import com.squareup.moshi.Types as TypeFactory
import app.network.api.FeedItemsPageResponse
import app.reactive.BiMapper
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Predicate
import app.report.BinaryImageRecord
import app.report.CrashReport
import app.report.json.ReportJsonParser
import app.settings.SdkSettings
import app.storage.ChallengeDatabase
import com.torsaren.application.play.PlayViewModel
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.network.rest.model.ApiError
import com.torsaren.sdk.network.rest.model.ApiErrorException
import com.torsaren.sdk.network.rest.model.ApiResponse
import com.torsaren.sdk.network.rest.model.feed.FeedItemsResponse
import com.torsaren.sdk.protobuf.Messages
import com.facebook.internal.FeatureManager
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.util.Objects
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class MultiFunctionAdapter(@JvmField val id: Int) : Mapper<Any?, Any?>, Predicate<Any?>, BiMapper<Any?, Any?, Any?>,
    FeatureManager.Callback, ChallengeDatabase.Listener<Any?, Any?>, ReportJsonParser.JsonReadable<Any?> {

    /**
     * Mapping by id; any id not listed here returns ChallengeStatus.Expired without looking at the
     * input.
     */
    override fun apply(o: Any?): Any? {
        return when (id) {
            0 -> PlayViewModel.forwardWrapPoolValue(o as GamePool)
            // Only the map values are kept, and they are sorted with ChallengeDateComparator; the
            // keys are dropped.
            3 -> (o as Map<String, Messages.Challenge>).values.sortedWith(ChallengeDateComparator())
            4 -> ChallengeAction.Update
            6 -> {
                val response = o as HttpResult<*>
                // A successful result with a null body still fails, with the HTTP code and
                // "Invalid response body".
                val body = if (response.isSuccessful()) {
                    response.body ?: throw ApiErrorException(response.raw.code, ApiError("Invalid response body", null))
                } else {
                    // an unreadable error body counts as a missing one
                    (try {
                        val moshi = Moshi.Builder().build()
                        // The type arguments come from FeedItemsPageResponse's generic superclass.
                        // If that is not a parameterized type, the cast throws inside the try,
                        // which ends in the same ApiErrorException.
                        val typeArguments = (FeedItemsPageResponse().javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
                        val adapter = moshi.adapter<Any>(TypeFactory.newParameterizedType(ApiResponse::class.java, *typeArguments))
                        // use closes the stream. A null error body, or JSON that parses to null,
                        // gives null and so the exception below.
                        response.errorBody?.charStream()?.use { adapter.fromJson(it.readText()) }
                    } catch (e: Throwable) {
                        null
                    }) ?: throw ApiErrorException(response.raw.code, ApiError("Invalid response body", null))
                }
                ((body as ApiResponse<*>).getDataOrThrow() as FeedItemsResponse).items
            }
            9 -> {
                // joins the blobs of all rows into one array
                val cursor = o as Cursor
                val blobs = ArrayList<ByteArray>()
                var totalLength = 0
                // The first pass collects every row's column 0 and sums the lengths, so the result
                // can be allocated once at its exact size. The cursor must still be before its
                // first row, or earlier rows are skipped.
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    blobs.add(blob)
                    totalLength += blob.size
                }
                val bytes = ByteArray(totalLength)
                var offset = 0
                // The second pass copies each blob at a running offset. For example, rows of 3 and
                // 5 bytes give an 8-byte array with the second blob at offset 3. An empty cursor
                // gives an empty array.
                for (i in 0 until blobs.size) {
                    val blob = blobs[i]
                    System.arraycopy(blob, 0, bytes, offset, blob.size)
                    offset += blob.size
                }
                bytes
            }
            else -> ChallengeStatus.Expired
        }
    }

    /**
     * Reads one object. Keys may come in any order, unknown keys are skipped, and a repeated key
     * keeps its last value.
     */
    override fun read(reader: JsonReader): Any? {
        reader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    Objects.requireNonNull(name, "Null name")
                }
                "size" -> size = reader.nextLong()
                "uuid" -> {
                    // uuid is optional; when present it is Base64 with NO_WRAP, decoded to UTF-8
                    // text.
                    val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    uuid = String(bytes, CrashReport.UTF_8)
                }
                "baseAddress" -> baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The names of all missing fields are gathered before throwing. For example, an object
        // with only name yields "Missing required properties: baseAddress size".
        var missing = if (baseAddress == null) " baseAddress" else ""
        if (size == null) {
            missing = missing + " size"
        }
        if (name == null) {
            missing = missing + " name"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // uuid may still be null here; the last argument is always null.
        return BinaryImageRecord(baseAddress, size, name, uuid, null)
    }

    /**
     * Combine by id; any id not listed here pairs the user from UserInfo with the Boolean.
     */
    override fun combine(o: Any?, o1: Any?): Any? {
        return when (id) {
            2 -> {
                val userInfo = o1 as UserInfo
                (o as List<Messages.Challenge>).filterNot {
                    // A challenge is kept only when its oppId is null or empty and its player is
                    // not the current user.
                    it.search.oppId.isNullOrEmpty().not() || it.player.id == userInfo.user.uuid
                }
            }
            5 -> (o as PairingState).reduce(o1 as PairingEvent)
            else -> Pair((o1 as UserInfo).user, o as Boolean)
        }
    }

    /**
     * Nothing happens unless enabled is true. Locking on the AnrReportSender class serialises
     * concurrent calls.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            synchronized(AnrReportSender::class.java) {
                if (!CrashReporter.isObjectCrashing(AnrReportSender::class.java)) {
                    try {
                        // getAndSet lets only the first caller through. The flag stays true even
                        // if sending later throws, so later calls never retry.
                        if (!AnrReportSender.started.getAndSet(true)) {
                            if (SdkSettings.isReportingEnabled()) {
                                // Reports are sent only when reporting is enabled, but detection
                                // below is scheduled either way.
                                AnrReportSender.sendAnrReports()
                            }
                            if (!CrashReporter.isObjectCrashing(AnrDetector::class.java)) {
                                try {
                                    // The detector runs at once and then every 500 ms. Its own try
                                    // attributes a scheduling failure to AnrDetector instead of
                                    // the sender.
                                    AnrDetector.scheduler.scheduleAtFixedRate(AnrDetector.detectorRunnable, 0L, 500, TimeUnit.MILLISECONDS)
                                } catch (e: Throwable) {
                                    CrashReporter.handleThrowable(e, AnrDetector::class.java)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(e, AnrReportSender::class.java)
                    }
                }
            }
        }
    }

    /**
     * Predicate by id; any id not listed here negates a Boolean input.
     */
    override fun test(o: Any?): Boolean {
        return when (id) {
            1 -> (o as Messages.Message).type == Messages.MessageType.TYPE_ANALYSIS
            else -> !(o as Boolean)
        }
    }

    /**
     * One reusable instance per id.
     */
    companion object {
        @JvmField val VARIANT_0 = MultiFunctionAdapter(0)
        @JvmField val VARIANT_1 = MultiFunctionAdapter(1)
        @JvmField val VARIANT_2 = MultiFunctionAdapter(2)
        @JvmField val VARIANT_3 = MultiFunctionAdapter(3)
        @JvmField val VARIANT_4 = MultiFunctionAdapter(4)
        @JvmField val VARIANT_5 = MultiFunctionAdapter(5)
        @JvmField val VARIANT_6 = MultiFunctionAdapter(6)
        @JvmField val VARIANT_7 = MultiFunctionAdapter(7)
        @JvmField val VARIANT_8 = MultiFunctionAdapter(8)
        @JvmField val VARIANT_9 = MultiFunctionAdapter(9)
        @JvmField val VARIANT_10 = MultiFunctionAdapter(10)
        @JvmField val VARIANT_11 = MultiFunctionAdapter(11)
        @JvmField val VARIANT_12 = MultiFunctionAdapter(12)
    }
}
