/*
 * Bundles many unrelated small callbacks into one class, so a single type can serve as an RxJava
 * predicate, as a one-, two- or three-argument function, or as one of several SDK callback
 * interfaces. The integer kind given at construction picks the branch for apply(input), test and
 * f. The string-returning a and the two- and three-argument apply overloads run the same code for
 * every kind. Inputs arrive as Any and each branch casts them, so pairing a kind with the wrong
 * input type fails with ClassCastException rather than returning a default.
 */
package app.navigation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.challenges.ChallengeCommand
import app.model.Optional
import app.network.ApiResponseTypeToken
import com.torsaren.application.billing.ConfirmEmailViewModel
import com.torsaren.application.play.PlayViewModel
import com.torsaren.application.profile.ProfileViewModel
import com.torsaren.sdk.analysis.ProcessAnalysisMessageResult
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.network.NetworkStatus
import com.torsaren.sdk.network.rest.model.ApiError
import com.torsaren.sdk.network.rest.model.ApiErrorException
import com.torsaren.sdk.network.rest.model.ApiResponse
import com.torsaren.sdk.protobuf.Messages
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import java.lang.reflect.ParameterizedType
import kotlin.Result
import kotlin.Triple

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour of an instance.
 */
class MultiFunction(@JvmField val kind: Int) :
    io.reactivex.functions.Predicate<Any>,
    io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.Function3<Any, Any, Any, Any>,
    io.reactivex.functions.BiFunction<Any, Any, Any>,
    FeatureManager.a_2,
    qd.f_2.a_2<Any>,
    kd.a_2.a_3<Any> {

    /**
     * Classifies the device form factor by checking PackageManager features in a fixed order:
     * television, watch, automotive (API 23 and up), then embedded (API 26 and up). The first
     * match wins, so a device reporting both TV and watch features yields "tv". When nothing
     * matches it returns an empty string.
     */
    override fun a(input: Any): String {
        val context = input as Context
        val sdk = Build.VERSION.SDK_INT
        return when {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> {
                "tv"
            }
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> {
                "watch"
            }
            // The SDK check comes first in each condition, so on older releases the automotive and
            // embedded features are never queried.
            Build.VERSION_CODES.M <= sdk
                    && context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> {
                "auto"
            }
            Build.VERSION_CODES.O <= sdk
                    && context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> {
                "embedded"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Kinds 3, 6, 8 and 11 have their own branches. Every other kind treats the input as a
     * CampaignImpression and returns its campaign id.
     */
    override fun apply(input: Any): Any {
        return when (this.kind) {
            3 -> {
                PlayViewModel.forwardWrapColor(input as PieceColor)
            }
            // Assumes the Optional holds a ProcessAnalysisMessageResult.Success. An empty Optional
            // or any other result fails the cast, which inside an RxJava map becomes an error
            // signal.
            6 -> {
                ((input as Optional<*>).value as ProcessAnalysisMessageResult.Success).result
            }
            // A broadcast-error message is turned into an exception so the stream errors out. Any
            // other message type yields its broadcastTournament payload.
            8 -> {
                (input as Messages.Message).let {
                    when (it.type) {
                        Messages.MessageType.TYPE_BROADCAST_ERROR ->
                            throw IllegalArgumentException()
                        else -> it.broadcastTournament
                    }
                }
            }
            // Unwraps a response into the data list of an ApiResponse. When response.a() is true,
            // the body comes from response.b; otherwise the error body is parsed. If neither path
            // produces a value, an ApiErrorException carrying response.a.B and "Invalid response
            // body" is thrown.
            11 -> {
                val response = input as kj.s<*>
                val body = if (response.a()) {
                    response.b
                } else {
                    // An unsuccessful response carries an ApiResponse in its error body; any read failure means no body.
                    try {
                        ApiResponseTypeToken()
                        // The type arguments are taken from the generic superclass of
                        // ApiResponseTypeToken. This builds the Moshi adapter for ApiResponse
                        // parameterized with them, not for a raw ApiResponse.
                        val typeArguments = (ApiResponseTypeToken::class.java.genericSuperclass as ParameterizedType)
                            .actualTypeArguments
                        val adapter = com.squareup.moshi.Moshi.Builder().build()
                            .adapter<Any>(com.squareup.moshi.Types.newParameterizedType(ApiResponse::class.java, *typeArguments))
                        // use closes the reader after the whole text is read. A missing error body
                        // leaves the result null, which then reaches the throw below.
                        response.c?.b()?.use { reader -> adapter.fromJson(reader.readText()) }
                    } catch (error: Throwable) {
                        null
                    }
                } ?: throw ApiErrorException(response.a.B, ApiError("Invalid response body", null))
                (body as ApiResponse<*>).data as List<*>
            }
            else -> {
                (input as CampaignImpression).campaignId
            }
        }
    }

    /**
     * Kind 13 has its own branch and every other kind takes the ModelManager branch. Passing false
     * does nothing. A failure is handed to app.crash.CrashReporter.a with the same class that gated the call.
     */
    override fun f(enabled: Boolean) {
        when (this.kind) {
            13 -> {
                if (enabled && !app.crash.CrashReporter.b(com.facebook.appevents.k_2::class.java)) {
                    try {
                        FetchedAppSettingsManager.e.add(com.facebook.appevents.j_2())
                        FetchedAppSettingsManager.c()
                    } catch (error: Throwable) {
                        app.crash.CrashReporter.a(error, com.facebook.appevents.k_2::class.java)
                    }
                }
            }
            else -> {
                if (enabled && !app.crash.CrashReporter.b(ModelManager::class.java)) {
                    try {
                        com.facebook.internal.x_2.M(y6.e_2.z)
                    } catch (error: Throwable) {
                        app.crash.CrashReporter.a(error, ModelManager::class.java)
                    }
                }
            }
        }
    }

    /**
     * Every kind without its own branch falls through to the NetworkStatus comparison, including
     * 2, 3, 5, 6 and 8. That comparison relies on NetworkStatus ordering:
     * ONLINE_CONNECTING_TO_SERVERS and every status ordered after it pass.
     */
    override fun test(input: Any): Boolean {
        return when (kind) {
            0 -> {
                // Passes only false values, so a filter using this kind lets through emissions
                // where the flag is off.
                !(input as Boolean)
            }
            1 -> {
                ConfirmEmailViewModel.isCountdownFinished(input as Long)
            }
            4 -> {
                PlayViewModel.forwardUnboxBoolean(input as Boolean)
            }
            7 -> {
                (input as Result<*>).isSuccess
            }
            // Only the third element decides. A null or non-Boolean third element throws instead
            // of returning false.
            9 -> {
                (input as Triple<*, *, *>).third as Boolean
            }
            // Pending commands are dropped and every other ChallengeCommand subtype passes.
            10 -> {
                (input as ChallengeCommand) !is ChallengeCommand.Pending
            }
            else -> {
                (input as NetworkStatus) >= NetworkStatus.ONLINE_CONNECTING_TO_SERVERS
            }
        }
    }

    override fun b(provider: kd.b_2<Any>) {
        val value = dc.q_2.c
    }

    /**
     * Forwards two Booleans unchanged to ProfileViewModel.combineFlags.
     */
    override fun apply(first: Any, second: Any): Any {
        return ProfileViewModel.combineFlags(first as Boolean, second as Boolean)
    }

    /**
     * Arguments must arrive as String, List and PieceColor in that order. A caller combining
     * sources in a different order fails the casts.
     */
    override fun apply(first: Any, second: Any, third: Any): Any {
        return PlayViewModel.combine(first as String, second as List<*>, third as PieceColor)
    }

    /**
     * Each instance's only field is the immutable kind, so one shared instance per kind can be
     * reused across streams.
     */
    companion object {
        @JvmField val FUNCTION_0 = MultiFunction(0)
        @JvmField val FUNCTION_1 = MultiFunction(1)
        @JvmField val FUNCTION_2 = MultiFunction(2)
        @JvmField val FUNCTION_3 = MultiFunction(3)
        @JvmField val FUNCTION_4 = MultiFunction(4)
        @JvmField val FUNCTION_5 = MultiFunction(5)
        @JvmField val FUNCTION_6 = MultiFunction(6)
        @JvmField val FUNCTION_7 = MultiFunction(7)
        @JvmField val FUNCTION_8 = MultiFunction(8)
        @JvmField val FUNCTION_9 = MultiFunction(9)
        @JvmField val FUNCTION_10 = MultiFunction(10)
        @JvmField val FUNCTION_11 = MultiFunction(11)
        @JvmField val FUNCTION_12 = MultiFunction(12)
        @JvmField val FUNCTION_13 = MultiFunction(13)
        @JvmField val FUNCTION_14 = MultiFunction(14)
        @JvmField val FUNCTION_15 = MultiFunction(15)
        @JvmField val FUNCTION_16 = MultiFunction(16)
        @JvmField val FUNCTION_17 = MultiFunction(17)
    }
}
