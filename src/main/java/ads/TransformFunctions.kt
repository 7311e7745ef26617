/*
 * One class implements several RxJava function interfaces and SDK callbacks, and each companion
 * constant is an instance with its own kind. The one-argument apply, the two-argument apply and
 * the one-argument test branch on kind to pick their behaviour. The JSON thread parser, the
 * two-user test, the three-argument combiner, the feature callback that sends stored crash reports
 * and the empty ads listener never read kind. Any kind without its own branch falls to the default
 * branch: a Cursor read for one-argument apply, a challenge-map merge for two-argument apply, and
 * a ChallengeUpdate check for test.
 */
package ads

import android.database.Cursor
import android.util.JsonReader
import app.broadcast.TournamentGamesViewModel
import app.challenges.ChallengeListChange
import app.challenges.ChallengeUpdate
import app.chess.mapping.WebSocketEvent
import app.chess.mapping.WebSocketMessage
import app.chess.state.PlayNowEvent
import app.model.Optional
import app.model.User
import app.tournament.FullTournament
import app.tournament.TournamentUpdateHandler
import com.torsaren.application.broadcast.GamesDisplayStyle
import com.torsaren.application.play.PlayViewModel
import com.torsaren.sdk.analysis.ProcessAnalysisMessageResult
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.broadcast.BroadcastGame
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.model.UserType
import com.torsaren.sdk.protobuf.Messages
import com.facebook.ads.AudienceNetworkAds
import com.facebook.internal.FeatureManager
import com.facebook.internal.x_2
import crashes.CrashesListener
import database.ChallengeDatabase
import errorreport.ErrorReport
import errorreport.ErrorReportComparator
import errorreport.ErrorReportFilter
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function3 as TriFunction
import instrument.ReportCallback
import app.settings.SdkSettings
import network.ApiResponse
import parsers.ParserFunctions
import report.ExecutionThread
import report.ReportList
import reportjson.ReportJsonTransform
import results.EmptyResult
import io.reactivex.internal.operators.single.SingleError as SingleResult
import io.reactivex.internal.functions.Functions
import java.io.File
import java.io.IOException
import java.util.Objects
import org.json.JSONArray

/**
 * Shared function objects; [kind] selects what the methods that switch on it do.
 */
class TransformFunctions(@JvmField val kind: Int) : AudienceNetworkAds.InitListener, TriFunction, BiPredicate, Mapper,
    BiFunction, Predicate,
    FeatureManager.Callback, ChallengeDatabase.Function, ReportJsonTransform.ObjectParser {

    /**
     * The constants differ only in kind; for example CHALLENGE_MAP_REDUCER has kind 1, which has
     * no case of its own and so reaches the default branch of the two-argument apply.
     */
    companion object {
        @JvmField val CURSOR_FIRST_LONG = TransformFunctions(0)
        @JvmField val CHALLENGE_MAP_REDUCER = TransformFunctions(1)
        @JvmField val THREAD_PARSER = TransformFunctions(2)
        @JvmField val PROMOTION_PIECES = TransformFunctions(3)
        @JvmField val FORWARD_HAS_MORE_THAN_TWO = TransformFunctions(4)
        @JvmField val FORWARD_GAME_POOL = TransformFunctions(5)
        @JvmField val FEN_INDEX_PAIR = TransformFunctions(6)
        @JvmField val EMPTY_ON_ERROR = TransformFunctions(7)
        @JvmField val USER_PAIR = TransformFunctions(8)
        @JvmField val BROADCAST_UPDATE = TransformFunctions(9)
        @JvmField val ANALYSIS_SUCCESS_RESULT = TransformFunctions(10)
        @JvmField val BOTH_NON_NULL = TransformFunctions(11)
        @JvmField val TOURNAMENT_VERSION_PAIR = TransformFunctions(12)
        @JvmField val ERROR_RESULT = TransformFunctions(13)
        @JvmField val SAME_USER_OR_GUESTS = TransformFunctions(14)
        @JvmField val ERROR_REPORT_SENDER = TransformFunctions(15)
        @JvmField val PAIRED_EVENT = TransformFunctions(16)
        @JvmField val RESPONSE_BODY_LIST = TransformFunctions(17)
        @JvmField val WEB_SOCKET_MESSAGE_PARSER = TransformFunctions(18)
        @JvmField val ALWAYS_TRUE = TransformFunctions(19)
        @JvmField val CHALLENGE_UPDATE_FILTER = TransformFunctions(20)
        @JvmField val GAMES_COMBINER = TransformFunctions(21)
        @JvmField val ADS_INIT_LISTENER = TransformFunctions(22)
    }

    /**
     * Does nothing with the initialization result, whatever the instance's kind.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
    }

    /**
     * Kind 0, and any kind not listed here, takes the cursor branch, so any other input fails the
     * Cursor cast with ClassCastException.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        // Promotion choices in queen, rook, knight, bishop order; any color other than BLACK
        // yields the white pieces.
        3 -> {
            val color = input as PieceColor
            if (color == PieceColor.BLACK) {
                listOf(Piece.BLACK_QUEEN, Piece.BLACK_ROOK, Piece.BLACK_KNIGHT, Piece.BLACK_BISHOP)
            } else {
                listOf(Piece.WHITE_QUEEN, Piece.WHITE_ROOK, Piece.WHITE_KNIGHT, Piece.WHITE_BISHOP)
            }
        }
        @Suppress("UNCHECKED_CAST")
        4 -> PlayViewModel.forwardHasMoreThanTwo(input as List<Messages.Challenge?>)
        5 -> PlayViewModel.forwardGamePool(input as GamePool)
        // The cast only checks that the error is a Throwable; the error is then replaced by the
        // shared empty result instead of being propagated.
        7 -> {
            input as Throwable
            EmptyResult.INSTANCE
        }

        8 -> Pair(input as User, true)

        9 -> BroadcastGame.BroadcastUpdate.PartialUpdate((input as Messages.Message).broadcastResponse)

        // Assumes the optional holds a Success; an empty Optional or another result type throws at
        // the cast.
        10 -> ((input as Optional<*>).value as ProcessAnalysisMessageResult.Success).result
        12 -> {
            // Only the first element of the incoming pair is read; the second is dropped.
            val update = (input as Pair<*, *>).first as TournamentUpdateHandler
            Pair(update.tournament, update.version)
        }
        // Wraps the throwable in a Single that emits that same error to each subscriber.
        13 -> SingleResult<Any>(Functions.justCallable(input as Throwable))
        16 -> PlayNowEvent.Paired((input as Messages.Message).paired)
        // A response without a body throws NullPointerException at the non-null assertion.
        17 -> (input as ApiResponse<*>).body!! as List<*>
        // Decodes the binary frame as a protobuf Message and keeps the socket it arrived on;
        // malformed bytes make parseFrom throw.
        18 -> {
            val event = input as WebSocketEvent.BinaryEvent
            WebSocketMessage(event.webSocket, Messages.Message.parseFrom(event.message.asByteBuffer()))
        }
        // The input must be a Boolean, but its value is ignored and the result is always true.
        19 -> {
            input as Boolean
            true
        }

        else -> {
            // Each call advances the cursor one row and returns its first column as a long, or
            // null once no rows remain.
            val cursor = input as Cursor
            if (!cursor.moveToNext()) null else cursor.getLong(0)
        }
    }

    /**
     * Reads one JSON object in which name, importance and frames are required and unknown keys are
     * skipped; if a key repeats, its last value wins.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        reader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: ReportList? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> frames = ReportJsonTransform.parseArray(reader, ParserFunctions.FRAME_PARSER)
                "name" -> {
                    name = reader.nextString()
                    Objects.requireNonNull(name, "Null name")
                }
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Collects every absent property so that one exception names them all; an object with only
        // frames gives "Missing required properties: name importance".
        var missing = if (name == null) " name" else ""
        if (importance == null) {
            missing += " importance"
        }
        if (frames == null) {
            missing += " frames"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ExecutionThread(name, importance, frames, null)
    }

    // Same user, or both users are guests
    override fun test(first: Any?, second: Any?): Boolean {
        val previousUser = first as User
        val currentUser = second as User
        // When the uuids differ, true is returned only if both types are HUMAN_GUEST or
        // HUMAN_GUEST_LOCAL, so a switch between two guests counts as the same user, but guest to
        // registered does not.
        if (previousUser.uuid != currentUser.uuid) {
            val previousIsGuest =
                previousUser.type == UserType.HUMAN_GUEST || previousUser.type == UserType.HUMAN_GUEST_LOCAL
            if (!previousIsGuest) return false
            val currentIsGuest =
                currentUser.type == UserType.HUMAN_GUEST || currentUser.type == UserType.HUMAN_GUEST_LOCAL
            if (!currentIsGuest) return false
        }
        return true
    }

    /**
     * Kind 6 pairs a string with an int; every other kind mutates the challenge map in first and
     * returns that same instance, so it can serve as the accumulator of a reduce or scan.
     */
    override fun apply(first: Any?, second: Any?): Any = when (kind) {
        6 -> Pair(first as String, second as Int)

        else -> {
            @Suppress("UNCHECKED_CAST")
            val map = first as MutableMap<String, Messages.Challenge>
            val change = second as ChallengeListChange
            // Invalidate replaces all contents, Append adds or overwrites by id, and Remove
            // deletes one id; any other change leaves the map as it is. Example: from {a}, Append
            // [a', b] gives {a', b}, then Remove a gives {b}.
            if (change is ChallengeListChange.Invalidate) {
                map.clear()
                for (challenge in change.challenges) {
                    map[challenge.id] = challenge
                }
            } else if (change is ChallengeListChange.Append) {
                for (challenge in change.challenges) {
                    map[challenge.id] = challenge
                }
            } else if (change is ChallengeListChange.Remove) {
                map.remove(change.challengeId)
            }
            map
        }
    }

    /**
     * Kind 11 passes only pairs whose two parts are both non-null; every other kind casts the
     * input to ChallengeUpdate and returns its validity flag.
     */
    override fun test(input: Any?): Boolean = when (kind) {
        11 -> {
            val pair = input as Pair<*, *>
            pair.first != null && pair.second != null
        }
        else -> (input as ChallengeUpdate).isValid
    }

    /**
     * Ignores kind; casts the three inputs in order and delegates them to the view model's
     * combiner.
     */
    override fun apply(first: Any?, second: Any?, third: Any?): Any? =
        TournamentGamesViewModel.combineGameList(first as Boolean, second as GamesDisplayStyle, third as FullTournament)

    /**
     * Reports are sent only when the feature is enabled, SdkSettings.isEnabled() is true and
     * x_2.C() returns false.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled && SdkSettings.isEnabled() && !x_2.C()) {
            storeCrashReports()
        }
    }

    private fun storeCrashReports() {
        // With no report directory the list is empty, and an empty array is still sent.
        val reportDir = CrashesListener.getReportDir()
        val files: Array<File> =
            if (reportDir == null) arrayOf() else reportDir.listFiles(ErrorReportFilter.INSTANCE)

        // Keep only the reports that could be read completely
        val reports = ArrayList<ErrorReport>()
        for (file in files) {
            val report = ErrorReport(file)
            if (report.errorMessage != null && report.timestamp != null) {
                reports.add(report)
            }
        }
        // Sorting runs before the cut below, so the comparator decides which reports survive when
        // there are more than 1000.
        reports.sortWith(ErrorReportComparator.INSTANCE)

        // At most 1000 reports are sent
        val array = JSONArray()
        for (index in reports.indices) {
            if (index >= 1000) break
            array.put(reports[index])
        }

        // The callback receives the whole filtered list, not only the reports placed in the array.
        CrashesListener.sendReports("error_reports", array, ReportCallback(reports, 2))
    }
}
