/*
 * An Action that does nothing unless the holder has a non-empty challenge id and the params are
 * TimedParams or RematchParams. In that case it subscribes a KeyedConsumer for that id to the
 * pairing socket's isConnected stream and sends errors to RxJava's ERROR_CONSUMER.
 */
package app.challenges

import com.torsaren.sdk.challenges.ChallengesManager
import app.tournament.KeyedConsumer
import io.reactivex.internal.functions.Functions as ErrorResult
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

class ChallengeSentTask(private val createChallengeSentId: Ref.ObjectRef<String?>, private val params: ChallengeParams, private val manager: ChallengesManager): Action {
    override fun run() {
        val challengeId = createChallengeSentId.element
        if (challengeId.isNullOrEmpty()) {
            return
        }

        if (params is ChallengeParams.TimedParams || params is ChallengeParams.RematchParams) {
            manager.pairingSocket.isConnected.subscribe(KeyedConsumer(manager, challengeId, 1), ErrorResult.ERROR_CONSUMER)
        }
    }
}
