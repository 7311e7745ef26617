/*
 * Routes an RxJava value to one of seven actions picked by caseId, each casting target and value
 * to the types that action needs. The actions cover the notification queue's gap timer, running a
 * runnable, collecting disposables, enabling challenge sending, forwarding an opponent move,
 * handling a broadcast connection error and refreshing contextual triggers from fetched campaigns.
 * A caseId paired with the wrong target or value type fails with ClassCastException at the cast.
 */
package app.inapp;

import android.text.TextUtils;

import app.chess.mapping.BroadcastClient;

import app.challenges.ChallengeCommand;

import checks.Preconditions;

import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.game.GameController;
import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import triggers.ContextualTriggerRegistry;

// Consumer shared by several lambdas; caseId selects the one that runs.
public final class ConsumerDispatcher implements Consumer {
    /**
     * Fixed at construction. Values 0 to 5 pick their own case; any other value, negatives
     * included, runs the trigger update.
     */
    public final int caseId;
    public final Object target;

    public ConsumerDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.caseId) {
            // Same two steps as onTimeout in InAppNotificationQueue.scheduleHide: null is passed
            // to currentNotification, then scheduleNext starts the 200 ms gap before showNext. The
            // emitted timer value is ignored.
            case 0: {
                InAppNotificationQueue inAppNotificationQueue = (InAppNotificationQueue) this.target;
                Long elapsed = (Long) value;
                Preconditions.checkNotNullParameter(inAppNotificationQueue, "this$0");
                inAppNotificationQueue.currentNotification.l(null);
                inAppNotificationQueue.scheduleNext();
                return;
            }
            case 1: {
                // The emitted count only triggers the run; its value is not read.
                Runnable activationRunnable = (Runnable) this.target;
                Integer count = (Integer) value;
                Preconditions.checkNotNullParameter(activationRunnable, "$activationRunnable");
                activationRunnable.run();
                return;
            }
            case 2: {
                CompositeDisposable compositeDisposable = (CompositeDisposable) this.target;
                Disposable subscription = (Disposable) value;
                Preconditions.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                compositeDisposable.add(subscription);
                return;
            }
            case 3: {
                ChallengesManager challengesManager = (ChallengesManager) this.target;
                ChallengeCommand.Pending pending = (ChallengeCommand.Pending) value;
                Preconditions.checkNotNullParameter(challengesManager, "this$0");
                // The Pending command itself is not read; its arrival alone pushes TRUE.
                challengesManager.sentEnabledSubject.onNext(Boolean.TRUE);
                return;
            }
            case 4:
                GameController.onOpponentMove((GameController) this.target, (SimpleMove) value);
                return;
            case 5: {
                BroadcastClient broadcastClient = (BroadcastClient) this.target;
                Throwable error = (Throwable) value;
                Preconditions.checkNotNullParameter(broadcastClient, "this$0");
                Preconditions.checkNotNullExpressionValue(error, "it");
                // Old subscriptions are cleared before either branch, so a reconnect starts from
                // an empty set.
                broadcastClient.disposables.clear();
                // An IOException resets the reconnect policy, connects again and is reported with
                // true. Any other error leaves the client in DisconnectedState and is reported
                // with false.
                if (error instanceof IOException) {
                    broadcastClient.reconnectPolicy.reset();
                    broadcastClient.connect();
                    broadcastClient.listener.onError(error, true);
                } else {
                    broadcastClient.state = BroadcastClient.ConnectionState.DisconnectedState.instance;
                    broadcastClient.listener.onError(error, false);
                }
                return;
            }
            default: {
                ContextualTriggerRegistry registry = (ContextualTriggerRegistry) this.target;
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) value;
                Objects.requireNonNull(registry);
                // Event names from all triggering conditions of all campaigns are gathered into a
                // set, so a name used by several campaigns appears once. Null or empty names are
                // skipped.
                Set<String> hashSet = new HashSet<>();
                Iterator<CampaignProto$ThickContent> campaigns = response.getMessagesList().iterator();
                while (campaigns.hasNext()) {
                    for (CommonTypesProto$TriggeringCondition next : campaigns.next().getTriggeringConditionsList()) {
                        if (!TextUtils.isEmpty(next.getEvent().getName())) {
                            hashSet.add(next.getEvent().getName());
                        }
                    }
                }
                // The warning fires only above 50 distinct names; exactly 50 passes silently.
                if (hashSet.size() > 50) {
                    Logger2.warn("Too many contextual triggers defined - limiting to 50");
                }
                Logger2.debug("Updating contextual triggers for the following analytics events: " + hashSet);
                registry.triggerStore.update(hashSet);
                return;
            }
        }
    }
}
