/*
 * Maps each incoming Boolean to a stream that merges seven message sources. Subscribing runs
 * ChallengeSendHandler, which tracks and sends the challenge and writes its id into
 * createChallengeSentId. When the merged stream completes, fails or is disposed,
 * ObservableDoFinally runs ChallengeRemovalTask with the manager and challenge id.
 */
package app.challenges

import com.torsaren.sdk.challenges.ChallengesManager
import io.reactivex.internal.operators.observable.ObservableDoFinally
import kotlin.jvm.internal.Ref
import io.reactivex.Observable as MessageStream
import io.reactivex.functions.Function as Mapper

class ChallengeSendMapper(
    private val sourceOne: MessageStream<Any>,
    private val sourceTwo: MessageStream<Any>,
    private val sourceThree: MessageStream<Any>,
    private val sourceFour: MessageStream<Any>,
    private val sourceFive: MessageStream<Any>,
    private val sourceSix: MessageStream<Any>,
    private val sourceSeven: MessageStream<Any>,
    private val trackPending: Boolean,
    private val manager: ChallengesManager,
    private val challengeId: String,
    private val params: ChallengeParams,
    private val createChallengeSentId: Ref.ObjectRef<String?>
) : Mapper<Boolean, Any> {
    override fun apply(value: Boolean): Any? {
        // Each apply builds a new handler, but every handler shares the same params, id and
        // holder. The finally action runs once per subscription.
        return ObservableDoFinally(
            MessageStream.merge(
                sourceOne,
                sourceTwo,
                sourceThree,
                sourceFour,
                sourceFive,
                sourceSix,
                sourceSeven
            )
                .doOnSubscribe(
                    ChallengeSendHandler(
                        trackPending,
                        manager,
                        challengeId,
                        params,
                        createChallengeSentId
                    )
                ), ChallengeRemovalTask(manager, challengeId)
        )
    }


}
