/*
 * Sends a challenge over the pairing socket when a stream is subscribed, choosing the socket call
 * by the ChallengeParams subtype. With trackPending set, it first adds the challenge id to the
 * manager's tracked ids. For a rematch it also maps the earlier session id to the new challenge id
 * in challengeConnections. After sending, it stores the id in the shared holder, so later steps
 * can see that the send happened.
 */
package app.challenges

import com.torsaren.sdk.challenges.ChallengesManager
import io.reactivex.disposables.Disposable as Subscription
import io.reactivex.functions.Consumer as Consumer2
import kotlin.jvm.internal.Ref

class ChallengeSendHandler(
    private val trackPending: Boolean,
    private val manager: ChallengesManager,
    private val challengeId: String,
    private var params: ChallengeParams,
    private val createChallengeSentId: Ref.ObjectRef<String?>
) : Consumer2<Subscription> {
    override fun accept(subscription: Subscription) {
        if (trackPending) {
            manager.trackedChallengeIds.add(challengeId)

            if (params is ChallengeParams.RematchParams) {
                manager.challengeConnections[(params as ChallengeParams.RematchParams).rematchForSessionId] = challengeId
            }
        }

        // Rebinding params to a local val lets each branch smart-cast it, because the property
        // itself is a var.
        when (val params = params) {
            is ChallengeParams.BasicParams -> {
                manager.pairingSocket.sendDeeplinkChallenge(challengeId, params.gamePool, params.color, params.rated)
            }
            is ChallengeParams.OpponentParams -> {
                manager.pairingSocket.sendClosedChallenge(challengeId, params.gamePool, params.color, params.rated, params.opponentId)
            }
            is ChallengeParams.RematchParams -> {
                manager.pairingSocket.sendRematchChallenge(challengeId, params.gamePool, params.color, params.rated, params.opponentId, params.rematchForSessionId)
            }
            is ChallengeParams.TimedParams -> {
                manager.pairingSocket.sendOpenChallenge(
                    challengeId,
                    params.gamePool,
                    params.color,
                    params.rated,
                    params.minutes,
                    params.increment,
                    params.allowDraw,
                    params.allowTakeback)
            }
        }
        // This is written only after the send call returns, so a send that throws leaves the
        // holder unchanged.
        createChallengeSentId.element = challengeId
    }
}
