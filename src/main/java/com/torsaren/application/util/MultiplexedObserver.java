/*
 * Lets one Consumer class serve several unrelated owners. The constructor stores an owner and a
 * kind, and accept casts owner and value to the types that kind needs, so a mismatched pair fails
 * with ClassCastException. Kind 0 maps network status to list states, kind 1 republishes analysis
 * output, kind 2 reports a dismissed challenge id, kind 3 forwards a local move, and any kind
 * other than 0 to 4 reacts to an error.
 */
package com.torsaren.application.util;

import app.analysis.AnalysisOutput;
import app.analysis.AnalysisSession;
import app.challenges.ChallengeListener;

import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.game.GameController;
import com.torsaren.sdk.network.NetworkStatus;
import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;

import ga.h;

import checks.Preconditions;

import io.reactivex.Maybe;

import io.reactivex.functions.Consumer;

public final class MultiplexedObserver implements Consumer {
    public final int kind;
    public final Object owner;

    public MultiplexedObserver(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    // Dispatches the value to the handler selected by kind.
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            OfflineOnlineListStateHelper offlineOnlineListStateHelper = (OfflineOnlineListStateHelper) this.owner;
            NetworkStatus networkStatus = (NetworkStatus) obj;
            OfflineOnlineListStateHelper.ListState listState = OfflineOnlineListStateHelper.ListState.DISABLED_NO_CONNECTION;
            Preconditions.h(offlineOnlineListStateHelper, "this$0");
            // compareTo follows NetworkStatus declaration order: ONLINE_CONNECTING_TO_SERVERS and
            // every later constant count as connected.
            if (networkStatus.compareTo(NetworkStatus.ONLINE_CONNECTING_TO_SERVERS) >= 0) {
                // Only a list disabled for lack of connection moves on to
                // DISABLED_HAS_CONNECTION_LIST_UNCONFIRMED; any other current state is kept as is.
                if (offlineOnlineListStateHelper.getStateSubject().getValue() == listState) {
                    offlineOnlineListStateHelper.getStateSubject().onNext(OfflineOnlineListStateHelper.ListState.DISABLED_HAS_CONNECTION_LIST_UNCONFIRMED);
                    return;
                }
                return;
            }
            // Below the threshold, DISABLED_NO_CONNECTION is pushed every time, even when it is
            // already the current value.
            offlineOnlineListStateHelper.getStateSubject().onNext(listState);
        } else if (kind == 1) {
            AnalysisSession analysisSession = (AnalysisSession) this.owner;
            AnalysisOutput analysisOutput = (AnalysisOutput) obj;
            Preconditions.h(analysisSession, "this$0");
            analysisSession.stateSubject.onNext(analysisOutput);
        } else if (kind == 2) {
            ChallengesManager challengesManager = (ChallengesManager) this.owner;
            String str = (String) obj;
            Preconditions.h(challengesManager, "this$0");
            ChallengeListener challengeListener = challengesManager.tracker;
            // Without a registered listener, the removed id is dropped.
            if (challengeListener != null) {
                Preconditions.g(str, "removedId");
                challengeListener.onChallengeDismissed(str);
            }
        } else if (kind == 3) {
            GameController.onLocalMove((GameController) this.owner, (SimpleMove) obj);
        } else if (kind == 4) {
            ((h) this.owner).a.u(obj);
        } else {
            com.google.firebase.inappmessaging.internal.a_2 client = (com.google.firebase.inappmessaging.internal.a_2) this.owner;
            Throwable throwable = (Throwable) obj;
            // The error itself is not read; its arrival alone resets the field.
            client.c = Maybe.empty();
        }
    }
}
