/*
 * A single class stands in for several one-method callback interfaces, choosing its behaviour from
 * the integer id it was built with. apply, combine and test each switch on id, and any id without
 * a case in that method goes to the method's else branch. read ignores id. Inputs arrive untyped
 * and are cast unchecked inside each branch, so passing the wrong type for an id fails with a
 * ClassCastException when the call is made. The companion object holds one shared instance per id,
 * for callers to pass into reactive chains.
 */
package app.play.callbacks

import android.util.Base64
import android.util.JsonReader
import app.analysis.AnalysisOutput
import app.challenges.ChallengeCommand
import app.challenges3.ChallengeEntity
import app.model.Optional
import app.moves.MoveListItem
import app.network.HttpResult
import com.squareup.moshi.Types as TypeFactory
import app.network.api.EmptyApiResponse
import app.play.PoolSelection
import app.reactive.BiMapper
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Predicate
import app.report.json.ReportJsonParser
import app.storage.ChallengeDatabase
import app.transport.LogSink
import com.torsaren.application.play.PlayViewModel
import com.torsaren.application.play.openings.OpeningsTrainerListViewModel
import com.torsaren.sdk.analysis.MoveClassification
import com.torsaren.sdk.board.PerformedMovesInfo
import com.torsaren.sdk.challenges.ChallengesManager
import com.torsaren.sdk.game.DrawOfferStatus
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.model.ValidatePurchaseResult
import com.torsaren.sdk.network.rest.model.ApiError
import com.torsaren.sdk.network.rest.model.ApiErrorException
import com.torsaren.sdk.network.rest.model.ApiResponse
import com.torsaren.sdk.network.rest.model.comments.CommentResponse
import com.torsaren.sdk.protobuf.Messages
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import kotlin.math.ceil

@Suppress("UNCHECKED_CAST")
class MultiFunction(@JvmField val id: Int) : Mapper<Any?, Any?>, BiMapper<Any?, Any?, Any?>, Predicate<Any?>,
    ChallengeDatabase.Listener<Any?, Any?>, ReportJsonParser.JsonReadable<Any?>, LogSink<Any?, Any?> {

    /**
     * One-argument mapping chosen by id; any id not listed here serialises a
     * MessagingClientEventExtension to bytes.
     */
    override fun apply(o: Any?): Any? {
        return when (id) {
            0 -> PlayViewModel.forwardCountMoves(o as PerformedMovesInfo)
            1 -> {
                val (index, analysis) = o as Pair<Int, AnalysisOutput>
                // getOrNull turns an out-of-range index into an empty Optional instead of
                // throwing. For example, index 3 with two entries gives Optional(null); index 1
                // gives Optional(Pair(entry, 1)).
                Optional(analysis.entries.getOrNull(index)?.let { entry -> Pair(entry, index) })
            }
            4 -> OpeningsTrainerListViewModel.trimSearchQueryPair(o as Pair<*, *>)
            7 -> Result.failure<Any>(o as Throwable)
            9 -> ChallengeCommand.Refresh
            10 -> ChallengesManager.filterMatched(o as Pair<*, *>)
            12 -> {
                val (offer, player) = o as Pair<Messages.OfferDraw, Messages.Player>
                // Matching ids mean the offer came from this player, so it counts as sent; any
                // other id means it was received.
                if (offer.session.playerId == player.playerId) DrawOfferStatus.DRAW_OFFER_SENT else DrawOfferStatus.DRAW_OFFER_RECEIVED
            }
            14 -> CallbackFunction.VARIANT_14.apply(o as HttpResult<*>)
            // The !! throws NullPointerException when the result has no body.
            15 -> (o as HttpResult<*>).body!! as CommentResponse
            17 -> {
                (o as List<ChallengeEntity>).map {
                    // Each payload is Base64 text in DEFAULT mode holding a protobuf Challenge;
                    // one malformed payload throws and fails the whole list.
                    Messages.Challenge.parseFrom(Base64.decode(it.protoPayload, Base64.DEFAULT))
                }
            }
            // This id never returns; it rethrows with the incoming Throwable kept as the cause.
            18 -> throw SynchronizationException("Timed out while trying to acquire the lock.", o as Throwable)
            else -> (o as MessagingClientEventExtension).toByteArray()
        }
    }

    /**
     * Two-argument combine; ids other than 2 and 3 keep a sliding window of the last two values.
     */
    override fun combine(o: Any?, o1: Any?): Any? {
        return when (id) {
            2 -> {
                val info = o as PerformedMovesInfo
                val classifications = o1 as List<MoveClassification>
                val moves = info.moves.withIndex().map { (index, move) ->
                    val classification = if (classifications.size != info.moves.size) MoveClassification.UNCLASSIFIED else classifications[index]
                    // Only the move at currentIndex is flagged as current.
                    MoveListItem.Move(index, move.notation, index == info.currentIndex, classification)
                }
                // a move number header goes before every second move
                val items = ArrayList<MoveListItem>()
                // This evaluates to 1, so numbering starts at 1.
                var moveNumber = ceil(0 / 2.0f).toInt() + 1
                moves.forEachIndexed { index, move ->
                    if ((index + 0) % 2 == 0) {
                        items.add(MoveListItem.MoveNumber(moveNumber))
                        moveNumber++
                    }
                    items.add(move)
                }
                items
            }
            3 -> PoolSelection.select(o as Optional<*>, o1 as GamePool)
            else -> {
                val acc = o as MutableList<Any?>
                // The incoming list is changed in place, and the Optional's value is appended even
                // when it is null.
                acc.add((o1 as Optional<*>).value)
                // The result is a new list with only the last two elements. For example, [x, y]
                // plus z gives [y, z], while [x] plus y gives [x, y].
                acc.takeLast(2).toMutableList()
            }
        }
    }

    /**
     * Predicate chosen by id; any id not listed here passes non-empty lists. Ids 8 and 11 fail if
     * the chosen component is not a Boolean.
     */
    override fun test(o: Any?): Boolean {
        return when (id) {
            5 -> (o as Int) == 5
            6 -> (o as Messages.Message).type == Messages.MessageType.TYPE_ANALYSIS_ERROR
            8 -> (o as Pair<*, *>).first as Boolean
            11 -> (o as Triple<*, *, *>).third as Boolean
            else -> !(o as List<*>).isEmpty()
        }
    }

    /**
     * Every instance parses the same way, whatever its id.
     */
    override fun read(reader: JsonReader): Any? = ReportJsonParser.parseEntry(reader)

    /**
     * Instances hold no state beyond id, so each constant is reused wherever its variant is
     * needed.
     */
    companion object {
        @JvmField val VARIANT_0 = MultiFunction(0)
        @JvmField val VARIANT_1 = MultiFunction(1)
        @JvmField val VARIANT_2 = MultiFunction(2)
        @JvmField val VARIANT_3 = MultiFunction(3)
        @JvmField val VARIANT_4 = MultiFunction(4)
        @JvmField val VARIANT_5 = MultiFunction(5)
        @JvmField val VARIANT_6 = MultiFunction(6)
        @JvmField val VARIANT_7 = MultiFunction(7)
        @JvmField val VARIANT_8 = MultiFunction(8)
        @JvmField val VARIANT_9 = MultiFunction(9)
        @JvmField val VARIANT_10 = MultiFunction(10)
        @JvmField val VARIANT_11 = MultiFunction(11)
        @JvmField val VARIANT_12 = MultiFunction(12)
        @JvmField val VARIANT_13 = MultiFunction(13)
        @JvmField val VARIANT_14 = MultiFunction(14)
        @JvmField val VARIANT_15 = MultiFunction(15)
        @JvmField val VARIANT_16 = MultiFunction(16)
        @JvmField val VARIANT_17 = MultiFunction(17)
        @JvmField val VARIANT_18 = MultiFunction(18)
        @JvmField val VARIANT_20 = MultiFunction(20)
    }
}
