/*
 * Bundles five unrelated callbacks in one class: the constructor captures target and argument, and
 * whichever interface method is invoked casts them to its own types. The methods forward a login
 * activity result, chain a broadcast analysis stream, send an in-app message click event, record
 * dropped events per key, and match incoming challenge pairings. Invoking a method that does not
 * match what was captured casts non-null values to types they lack and throws ClassCastException.
 */
package app.tournament;

import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultCallback;

import app.auth.ResultCallbackManager;
import app.campaigns.InAppMessage;
import app.challenges.ChallengeParams;
import app.challenges.PairedMessageInfo;
import checks.Preconditions;
import app.messaging.CampaignMetricsLogger;
import app.persistence.SyncGuard.TaskSource;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import app.results.ResultLauncher;
import app.sync.InAppMessageController;
import app.tasks.ValueListener;
import app.transport.EventTransport;

import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.p_2$a_2$1b_;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.protobuf.GeneratedMessageLite;

import gameoptions.PlaySocketCallback;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

// Holds two captured values; each callback method casts them to the types it expects.
public final class CallbackAdapter implements Function, Predicate, ActivityResultCallback, TaskSource, ValueListener {

    public final Object target;
    public final Object argument;

    public CallbackAdapter(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onActivityResult(Object value) {
        com.facebook.login.p_2.a_2 delegate = (com.facebook.login.p_2.a_2) target;
        p_2$a_2$1b_ launcherHolder = (p_2$a_2$1b_) argument;
        Pair result = (Pair) value;
        Preconditions.checkParameterNotNull(delegate, "this$0");
        Preconditions.checkParameterNotNull(launcherHolder, "$launcherHolder");
        ResultCallbackManager callbackManager = delegate.b;
        // The result is replayed under the Login request code, with result.first unboxed as the
        // result code and result.second cast to Intent; first is checked before it is cast to
        // Number.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        Object first = result.first;
        Preconditions.checkValueNotNull(first, "result.first");
        callbackManager.onActivityResult(requestCode, ((Number) first).intValue(), (Intent) result.second);
        // Releases the holder's launcher, then clears the reference so a later result through the
        // same holder skips the release.
        ResultLauncher launcher = launcherHolder.a;
        if (launcher != null) {
            launcher.release();
        }
        launcherHolder.a = null;
    }

    @Override
    public final Object apply(Object value) {
        BroadcastGame game = (BroadcastGame) target;
        String analysisFen = (String) argument;
        kotlin.Pair pair = (kotlin.Pair) value;
        Preconditions.checkParameterNotNull(game, "this$0");
        Preconditions.checkParameterNotNull(analysisFen, "$analysisFen");
        Preconditions.checkParameterNotNull(pair, "it");
        // The incoming pair is only null-checked; the result is analysisStream chained with a
        // PlaySocketCallback built from the game, analysisFen and kind 1.
        return game.analysisStream.chainWith(new PlaySocketCallback(game, analysisFen, 1));
    }

    @Override
    public final void sendClickEvent(Object value) {
        CampaignMetricsLogger logger = (CampaignMetricsLogger) target;
        InAppMessage inAppMessage = (InAppMessage) argument;
        String responseData = (String) value;
        CampaignMetricsLogger.EventSink eventSink = logger.eventSink;
        EventType CLICK_EVENT_TYPE = EventType.CLICK_EVENT_TYPE;
        GeneratedMessageLite.Builder builder = logger.newAnalyticsBuilder(inAppMessage, responseData);
        // copyOnWrite must precede the direct write to builder.instance so setEventType alters
        // only this builder's own message; the click message is then serialized and handed to the
        // sink, which must be an EventTransport or the cast fails.
        builder.copyOnWrite();
        ((CampaignAnalytics) builder.instance).setEventType(CLICK_EVENT_TYPE);
        ((EventTransport) eventSink).send(((CampaignAnalytics) builder.build()).toByteArray());
    }

    @Override
    public final Object reportDroppedEvents() {
        InAppMessageController controller = (InAppMessageController) target;
        Map droppedEventsMap = (Map) argument;
        Objects.requireNonNull(controller);
        // Each entry yields one recordDroppedEvents call with the Integer value as the count,
        // reason INVALID_PAYLOD and the String key; an empty map records nothing, and null is
        // always returned.
        for (Map.Entry entry : (Set<Map.Entry>) droppedEventsMap.entrySet()) {
            controller.metricsStore.recordDroppedEvents(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final boolean test(Object value) {
        return matchesChallenge(value);
    }

    public final boolean matchesChallenge(Object value) {
        ChallengeParams params = (ChallengeParams) target;
        String sessionId = (String) argument;
        PairedMessageInfo challengeInfo = (PairedMessageInfo) value;
        Preconditions.checkParameterNotNull(params, "$params");
        Preconditions.checkParameterNotNull(sessionId, "$challengeId");
        Preconditions.checkParameterNotNull(challengeInfo, "<name for destructuring parameter 0>");
        Messages.Paired paired = challengeInfo.paired;
        // Only OpponentParams and RematchParams carry a friend flag and opponent id; any other
        // subtype counts as not a friend with a null opponent id.
        boolean friend = params instanceof ChallengeParams.OpponentParams ? ((ChallengeParams.OpponentParams) params).isFriend : params instanceof ChallengeParams.RematchParams ? ((ChallengeParams.RematchParams) params).isFriend : false;
        String opponentId = params instanceof ChallengeParams.OpponentParams ? ((ChallengeParams.OpponentParams) params).opponentId : params instanceof ChallengeParams.RematchParams ? ((ChallengeParams.RematchParams) params).opponentId : null;
        // Friend challenges match on opponent id alone. Otherwise a pairing matches when its
        // challenge id equals the captured argument string or, for RematchParams only, when its
        // rematchFor equals rematchForSessionId, so a rematch with a new challenge id can still
        // match.
        return friend ? Preconditions.areEqual(paired.getOpponentId(), opponentId) : Preconditions.areEqual(paired.getChallenge().getId(), sessionId) || ((params instanceof ChallengeParams.RematchParams) && Preconditions.areEqual(((ChallengeParams.RematchParams) params).rematchForSessionId, paired.getChallenge().getRematchFor()));
    }
}
