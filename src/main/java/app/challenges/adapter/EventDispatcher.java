/*
 * Routes values emitted by RxJava sources to one of seven handlers, chosen by kind. The handlers
 * cover a challenge list for a view model, a failure outcome for an analysis session, a resync of
 * a broadcast game, a pending session id on a game controller, a success for a Single emitter,
 * clearing a request handle and debug logging of a campaign's impression state. target and kind
 * are fixed in the constructor, and each case casts target and the value to its own types.
 */
package app.challenges.adapter;

import com.torsaren.application.play.challenges.common.ChallengesViewModel;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.broadcast.Updater;
import com.torsaren.sdk.game.GameController;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import common.Logger2;

import app.model.Optional;
import app.model.User;
import app.model.AuthorizationResult;

import requests.RequestHandle;

import java.util.List;

import kotlin.Pair;

import app.analysis.AnalysisSession;
import app.analysis.Outcome;

import io.reactivex.functions.Consumer;

import checks.Preconditions;

import io.reactivex.SingleEmitter;

// Forwards emitted values to the target; the kind selects which callback is run
public final class EventDispatcher implements Consumer {


    /**
     * Values 0 to 5 select the named cases; any other value runs the campaign-logging default.
     */
    public final int kind;
    /** Receiver of the forwarded callback. */
    public final Object target;


    /**
     * Arguments are target first, then kind, the same order ActionDispatcher uses.
     */
    public EventDispatcher(Object obj, int kind) {
        this.target = obj;
        this.kind = kind;

    }

    /**
     * @param object The emitted value forwarded to {@code target}.
     */
    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                ChallengesViewModel.onChallengesUpdated((ChallengesViewModel) this.target, (List) object);
                break;
            case 1: {
                AnalysisSession analysisSession = (AnalysisSession)this.target;
                Optional optional = (Optional)object;
                Preconditions.checkParameterIsNotNull(analysisSession, "this$0");
                Object value = optional.value;
                // Only an Outcome.Failure is forwarded; a null or any other value returns without
                // emitting.
                Outcome.Failure failure = value instanceof Outcome.Failure ? (Outcome.Failure) value : null;
                if (failure == null) return;
                analysisSession.errorSubject.onNext(failure.error);
                return;
            }
            case 2: {
                BroadcastGame broadcastGame = (BroadcastGame)this.target;
                Updater.UpdateResult updateResult = (Updater.UpdateResult)object;
                Preconditions.checkParameterIsNotNull(broadcastGame, "this$0");
                // Only SEQUENCE_NUMBER_MISMATCH makes the game be requested again in full; every
                // other result is ignored.
                if (updateResult != Updater.UpdateResult.SEQUENCE_NUMBER_MISMATCH) return;
                broadcastGame.socketController.requestGame(broadcastGame.gameId);
                return;
            }

            case 3: {
                GameController gameController = (GameController)this.target;
                Pair pair = (Pair)object;
                Preconditions.checkParameterIsNotNull(gameController, "this$0");
                // Only the second pair element is used, as a User, and its uuid becomes the
                // pending session id.
                gameController.pendingSessionId = ((User)pair.y).getUuid();
                break;
            }
            case 4: {
                SingleEmitter emitter = (SingleEmitter)this.target;
                AuthorizationResult authorizationResult = (AuthorizationResult)object;
                emitter.onSuccess(authorizationResult);
                break;
            }
            case 5: {
                RequestHandle requestHandle = (RequestHandle)this.target;
                Throwable throwable = (Throwable)object;
                // Any error clears activeRequest; what the error contains does not change that.
                requestHandle.activeRequest = null;
                break;
            }
            default: {
                CampaignProto$ThickContent thickContent =
                        (CampaignProto$ThickContent)this.target;
                Boolean isImpressed = (Boolean)object;
                // Only vanilla and experimental payloads are logged, and each log line names the
                // campaign and the received flag; any other payload case logs nothing.
                if (thickContent.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                    Logger2.debug(String.format("Already impressed campaign %s ? : %s", thickContent.getVanillaPayload().getCampaignName(), isImpressed));
                } else if (thickContent.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                    Logger2.debug(String.format("Already impressed experiment %s ? : %s", thickContent.getExperimentalPayload().getCampaignName(), isImpressed));
                }
            }
        }
    }
}
