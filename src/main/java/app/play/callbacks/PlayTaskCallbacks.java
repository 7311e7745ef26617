/*
 * One class serves three callback roles: mode chooses the body in apply and in accept, while
 * onComplete ignores mode. As a Function, it either turns evaluation info into a Triple of
 * analysis entry, index and final flag, or it appends an impression to a stored impression list
 * and writes the list back. As a Consumer, it either refreshes one tournament's cache entry or
 * registers and unregisters a network callback as activity toggles. As a Chainable, it records the
 * outcome of a remote config fetch task. receiver and arg are cast per path, so each instance must
 * be built with objects that match its mode.
 */
package app.play.callbacks;

import android.net.NetworkRequest;

import com.torsaren.application.play.PlayViewModelAnalysisHelper;
import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.broadcast.TournamentManager;
import com.torsaren.sdk.network.NetworkManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.protobuf.GeneratedMessageLite;

import app.analysis.AnalysisEntry;
import app.analysis.Evaluation;
import app.analysis.EvaluationLine;
import app.analysis.EvaluationsInfo;
import io.reactivex.disposables.Disposable;
import impressions.ImpressionStore;
import checks.Preconditions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import tasks.Chainable;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;

public final class PlayTaskCallbacks implements Function, Chainable, Consumer {
    public final Object arg;
    public final int mode;
    public final Object receiver;

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                PlayViewModelAnalysisHelper helper = (PlayViewModelAnalysisHelper) this.receiver;
                Integer index = (Integer) this.arg;
                EvaluationsInfo info = (EvaluationsInfo) obj;
                Preconditions.checkNotNullParameter(helper, "this$0");
                Preconditions.checkNotNullParameter(index, "$index");
                Preconditions.checkNotNullParameter(info, "it");
                MoveClassification classification = MoveClassification.UNCLASSIFIED;
                Evaluation evaluation = info.evaluation;
                List<EvaluationLine> lines = info.lines;
                String text = info.evaluationText;
                // Falls back to the helper's default text when the evaluation has none.
                String shownText = text == null ? helper.defaultEvaluationText : text;
                int depth = info.depth;
                // The first two entry slots stay null and the classification is UNCLASSIFIED; only
                // the evaluation fields are filled.
                AnalysisEntry entry = new AnalysisEntry(null, null, classification, evaluation, lines, shownText, depth);
                Boolean isFinal = info.isFinal;
                return new Triple<>(entry, index, isFinal);
            }
            default: {
                ImpressionStore store = (ImpressionStore) this.receiver;
                CampaignImpression impression = (CampaignImpression) this.arg;
                CampaignImpressionList list = (CampaignImpressionList) obj;
                Objects.requireNonNull(store);
                GeneratedMessageLite.Builder builder = CampaignImpressionList.newBuilder(list);
                // Gives the builder its own copy before instance is changed directly, so the list
                // passed in stays unchanged.
                builder.copyOnWrite();
                ((CampaignImpressionList) builder.instance).addAlreadySeenCampaigns(impression);
                CampaignImpressionList updated = (CampaignImpressionList) builder.build();
                // The cache is updated only after the write completes, so a failed write leaves
                // the cache as it was.
                return store.storageClient.write(updated).doOnComplete(() -> store.updateCache(updated));
            }
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                TournamentManager manager = (TournamentManager) this.receiver;
                String tournamentId = (String) this.arg;
                Disposable subscription = (Disposable) obj;
                Preconditions.checkNotNullParameter(manager, "this$0");
                Preconditions.checkNotNullParameter(tournamentId, "$tournamentId");
                // Drops the cached entry for this tournament, then asks the cache to load it
                // again.
                manager.cache.invalidate(tournamentId);
                manager.cache.refresh(tournamentId);
                return;
            }
            default: {
                NetworkManager manager = (NetworkManager) this.receiver;
                NetworkRequest request = (NetworkRequest) this.arg;
                Boolean active = (Boolean) obj;
                Preconditions.checkNotNullParameter(manager, "this$0");
                Preconditions.checkNotNullExpressionValue(active, "active");
                if (active) {
                    manager.updateNetworkState();
                    // The isCallbackRegistered flag stops repeated true values from registering
                    // the same callback twice, and repeated false values from unregistering it
                    // twice.
                    if (!manager.isCallbackRegistered) {
                        manager.isCallbackRegistered = true;
                        manager.connectivityManager.registerNetworkCallback(request, manager.networkCallback);
                    }
                } else {
                    // Passing null removes every pending callback and message from the handler.
                    manager.handler.removeCallbacksAndMessages(null);
                    if (manager.isCallbackRegistered) {
                        manager.isCallbackRegistered = false;
                        manager.connectivityManager.unregisterNetworkCallback(manager.networkCallback);
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object onComplete(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.receiver;
        Date date = (Date) this.arg;
        Objects.requireNonNull(fetchHandler);
        // On success it stores status -1 together with the given fetch time. A throttled failure
        // stores 2, any other failure stores 1, and each write happens under a lock. A failed task
        // with no exception writes nothing.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the same task, so the chain continues with its original result.
        return task;
    }

    public PlayTaskCallbacks(Object obj, Object obj2, int i) {
        this.mode = i;
        this.receiver = obj;
        this.arg = obj2;
    }
}
