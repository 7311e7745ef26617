/*
 * Implements one RxJava Consumer whose behaviour is picked by an int kind fixed at construction.
 * Each instance pairs a target object with a kind, and accept casts both the target and the
 * emitted value to the types that kind expects. Kinds 0 to 7 either call into a state store,
 * challenge, analysis, tournament, pairing, game or socket object, or act on it directly. Any
 * other kind stores the value on an f_2 target. A mismatched kind and target fails with a
 * ClassCastException only when a value is emitted.
 */
package com.torsaren.application.notifications.inapp;

import app.analysis.AnalysisError;
import app.analysis.AnalysisSession;

import app.challenges2.ChallengeViewModel;

import com.torsaren.sdk.broadcast.TournamentManager;
import com.torsaren.sdk.challenges.ChallengeWrapper;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.game.GameController;
import com.torsaren.sdk.game.OnlineGame;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.protobuf.Messages;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import fd.f_2;

import app.chess.state.GameJoinInfo;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Triple;

import app.challenges.ChallengeListener;
import app.challenges.PairedMessageInfo;

import state.StateStore;

import app.tournament.TournamentsState;

import io.reactivex.functions.Consumer;

/**
 * Consumer shared by several owners; {@code kind} selects which callback runs on {@code target}.
 */
public final class ConsumerDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    /**
     * The argument order (target, then kind) is the reverse of the field declaration order.
     */
    public ConsumerDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((StateStore) this.target).updateState(InAppNotificationManager$3$1.INSTANCE);
                return;
            case 1:
                // obj must be a Boolean, and it is passed to a static helper with the view model
                // as the first argument.
                ChallengeViewModel.onSignalsUpdate((ChallengeViewModel) this.target, (Boolean) obj);
                return;
            case 2:
                {
                    AnalysisSession analysisSession = (AnalysisSession) this.target;
                    Messages.AnalysisError analysisError = (Messages.AnalysisError) obj;
                    PublishSubject<AnalysisError> errorSubject = analysisSession.errorSubject;
                    String message = analysisError.getMessage();
                    // The server's message text becomes the Throwable message, and the wrapped
                    // error is pushed to the session's errorSubject for its subscribers.
                    Throwable th = new Throwable(message);
                    errorSubject.onNext(new AnalysisError(th, true));
                    return;
                }
            case 3:
                {
                    TournamentManager tournamentManager = (TournamentManager) this.target;
                    Boolean bool = (Boolean) obj;
                    boolean booleanValue = bool.booleanValue();
                    TournamentsState tournamentsState = tournamentManager.state;
                    // true while Idle moves to Connecting, carrying Idle's requestTournamentsTask,
                    // then connects the socket. false while Connecting or Connected moves to Idle
                    // with getContinuation(), then disconnects. Any other pairing, such as true
                    // while already Connected or false while Idle, changes nothing, so repeated
                    // values do not reconnect. State is set before the socket call in both cases.
                    if (booleanValue && (tournamentsState instanceof TournamentsState.Idle)) {
                        tournamentManager.setState(new TournamentsState.Connecting(((TournamentsState.Idle) tournamentsState).requestTournamentsTask));
                        tournamentManager.broadcastSocket.connect();
                    } else if (!booleanValue && ((tournamentsState instanceof TournamentsState.Connecting) || (tournamentsState instanceof TournamentsState.Connected))) {
                        tournamentManager.setState(new TournamentsState.Idle(tournamentManager.getContinuation()));
                        tournamentManager.broadcastSocket.disconnect();
                    }
                    return;
                }
            case 4:
                {
                    ChallengesManager challengesManager = (ChallengesManager) this.target;
                    PairedMessageInfo pairedMessageInfo = (PairedMessageInfo) obj;
                    Messages.Paired paired = pairedMessageInfo.paired;
                    String userId = pairedMessageInfo.userId;
                    Messages.Challenge challenge;
                    // Fill in the opponent from the pairing message when the challenge has none.
                    if (!paired.getChallenge().hasOpponent()) {
                        // The opponent id comes from acceptedBy and the name from opponentName,
                        // then the challenge is rebuilt with that opponent.
                        Messages.ChallengePlayerInfo.Builder newBuilder = Messages.ChallengePlayerInfo.newBuilder();
                        newBuilder.setId(paired.getAcceptedBy());
                        newBuilder.setName(paired.getOpponentName());
                        challenge = paired.getChallenge().toBuilder().setOpponent(newBuilder).build();
                    } else {
                        challenge = paired.getChallenge();
                    }
                    // When there is no matchmaking listener, the pairing result is dropped.
                    ChallengeListener tracker = challengesManager.getMatchmakingManager();
                    if (tracker != null) {
                        ChallengeWrapper challengeWrapper = new ChallengeWrapper(challenge, userId);
                        // The session and player ids come from the pairing message's session, not
                        // from the challenge.
                        String sessionId = paired.getSession().getSessionId();
                        String playerId = paired.getSession().getPlayerId();
                        tracker.onChallengeResult(challengeWrapper, sessionId, playerId);
                    }
                    return;
                }
            case 5:
                GameController.handleGameJoinInfo((GameController) this.target, (GameJoinInfo) obj);
                return;
            case 6:
                OnlineGame.handleGameStarted((OnlineGame) this.target, (Triple) obj);
                return;
            case 7:
                {
                    PairingSocketController pairingSocketController = (PairingSocketController) this.target;
                    Pair pair = (Pair) obj;
                    // The pair's y and z values are cast to Boolean and String and passed straight
                    // to connect.
                    Boolean connected = (Boolean) pair.y;
                    String reason = (String) pair.z;
                    // Pending retry entries are cleared before the new connect call.
                    pairingSocketController.retry.clear();
                    pairingSocketController.connect(connected, reason, false, false);
                    return;
                }
            default:
                ((f_2) this.target).d = (FetchEligibleCampaignsResponse) obj;
                return;
        }
    }
}
