/*
 * Each static FUNCTION_n constant is an instance whose kind is n. apply, getComponent0 and
 * onCompleted switch on that kind to pick their behaviour, while getMinSdkVersion ignores it.
 * Kinds without their own case in a method fall to that method's default branch. A constant
 * therefore gives useful results only in the role where a case exists for it or where the default
 * fits its input. Every input arrives as Object and is cast to the type its case expects, so a
 * mismatched input throws ClassCastException.
 */
package app.navigation;

import app.analysis.AnalysisEntry;
import app.analysis.AnalysisOutput;
import app.analysis.Evaluation;
import app.analysis.Outcome;
import app.broadcast.SharedFunctions;
import app.challenges.ChallengeCommand;
import app.challenges.ChallengeListChange;
import app.challenges.PairedMessageInfo;
import app.chart.ChartState;
import app.chess.state.PairingState;
import app.chess.state.SessionState;
import app.crash.CrashReporter;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import app.http.ApiResponse;
import app.logging.LogTag;
import app.model.Optional;
import app.model.RatingsInfo;
import app.model.UserInfo;
import app.play.callbacks.MultiFunctionAdapter;
import app.ratings.history.RatingsHistoryState;
import app.settings.SdkSettings;
import app.storage.ChallengeDatabase;
import app.streams.IterableSource;
import io.reactivex.internal.operators.single.SingleError;
import app.tracking.AutoTracker;
import checks.Preconditions;
import app.versions.VersionComponent;
import ads.TransformFunctions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.torsaren.application.MainActivity;
import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.profile.ProfileViewModel;
import com.torsaren.sdk.board.PerformedMovesInfo;
import com.torsaren.sdk.challenges.ChallengeWrapper;
import com.torsaren.sdk.network.rest.model.comments.CommentResponse;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.internal.FeatureManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import collectionutils.CollectionsHelper;
import io.reactivex.internal.functions.Functions;

/* Shared implementation of several small functions; each instance dispatches on its kind. */
public final
class SwitchFunction
        implements
        Function,
        Predicate,
        FeatureManager.Callback,
        ChallengeDatabase.Transform,
        VersionComponent.Extractor {

    /**
     * The only state is the final kind, so one shared instance per kind can serve every caller.
     */
    public final static SwitchFunction FUNCTION_16  = new  SwitchFunction(16);
    public final static SwitchFunction FUNCTION_7   = new  SwitchFunction(7);
    public final static SwitchFunction FUNCTION_13  = new  SwitchFunction(13);
    public final static SwitchFunction FUNCTION_3   = new  SwitchFunction(3);
    public final static SwitchFunction FUNCTION_17  = new  SwitchFunction(17);
    public final static SwitchFunction FUNCTION_1   = new  SwitchFunction(1);
    public final static SwitchFunction FUNCTION_8   = new  SwitchFunction(8);
    public final static SwitchFunction FUNCTION_9   = new  SwitchFunction(9);
    public final static SwitchFunction FUNCTION_11  = new  SwitchFunction(11);
    public final static SwitchFunction FUNCTION_12  = new  SwitchFunction(12);
    public final static SwitchFunction FUNCTION_0   = new  SwitchFunction(0);
    public final static SwitchFunction FUNCTION_10  = new  SwitchFunction(10);
    public final static SwitchFunction FUNCTION_18  = new  SwitchFunction(18);
    public final static SwitchFunction FUNCTION_15  = new  SwitchFunction(15);
    public final static SwitchFunction FUNCTION_14  = new  SwitchFunction(14);
    public final static SwitchFunction FUNCTION_2   = new  SwitchFunction(2);
    public final static SwitchFunction FUNCTION_4   = new  SwitchFunction(4);
    public final static SwitchFunction FUNCTION_6   = new  SwitchFunction(6);
    public final static SwitchFunction FUNCTION_5   = new  SwitchFunction(5);

    /**
     * Read by every switch in the class. The constants use kinds 0 through 18.
     */
    public final
    int kind;

    public
    SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public
    boolean getComponent0(Object obj) {
        // Kind 4 tests whether the Optional holds an Outcome.Success. Kind 5 negates the Boolean
        // at the first position of a Pair. Any other kind negates the input itself, which must
        // then be a Boolean.
        switch (this.kind) {
            case 4:
                Optional optional = (Optional) obj;
                Preconditions.checkNotNullParameter(optional, "it");
                return optional.value instanceof Outcome.Success;
            case 5:
                Pair flagPair = (Pair) obj;
                Preconditions.checkNotNullParameter(flagPair, "<name for destructuring parameter 0>");
                // Unboxing a null first element would throw NullPointerException, so the pair must
                // carry a real Boolean.
                return !((Boolean) flagPair.getFirst()).booleanValue();
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    @Override
    public
    String getMinSdkVersion(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24. Older devices and a null
        // ApplicationInfo both yield the empty string rather than a number.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public
    Object apply(Object obj) {
        // Kinds 0–3, 6–12 and 15 have their own case. Every other kind falls to the default
        // branch, which wraps a List.
        switch (this.kind) {
            case 0:
                UserInfo userInfo = (UserInfo) obj;
                Map<Integer, DestinationInfo> destinationInfo = MainActivity.DESTINATION_INFO;
                Preconditions.checkNotNullParameter(userInfo, "it");
                return userInfo.content;
            case 1:
                return PlayViewModel.mapPerformedMoves((PerformedMovesInfo) obj);
            case 2:
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                Integer component1 = (Integer) pair.getFirst();
                List<AnalysisEntry> list = ((AnalysisOutput) pair.getSecond()).entries;
                Preconditions.checkNotNullExpressionValue(component1, "index");
                // The pair carries an index and an AnalysisOutput. CollectionsHelper.Y0 is given
                // the entries and the index. A null result, or an entry whose score is null, falls
                // back to Evaluation.Pawns(0.0f), so the returned Optional always holds an
                // evaluation.
                AnalysisEntry entry = CollectionsHelper.Y0(list, component1.intValue());
                Evaluation score;
                if (entry == null || (score = entry.score) == null) {
                    score = new Evaluation.Pawns(0.0f);
                }
                return new Optional<>(score);
            case 3:
                return ProfileViewModel.mapToTrueStatic((ChartState) obj);
            case 6:
                PairedMessageInfo pairedMessageInfo = (PairedMessageInfo) obj;
                Preconditions.checkNotNullParameter(pairedMessageInfo, "<name for destructuring parameter 0>");
                // Builds ChallengeCommand.Created from the paired message's session id, player id
                // and opponent name. Each value is checked for null before use.
                Messages.Paired paired = pairedMessageInfo.paired;
                String sessionId = paired.getSession().getSessionId();
                Preconditions.checkNotNullExpressionValue(sessionId, "pairedMessage.session.sessionId");
                String playerId = paired.getSession().getPlayerId();
                Preconditions.checkNotNullExpressionValue(playerId, "pairedMessage.session.playerId");
                String opponentName = paired.getOpponentName();
                Preconditions.checkNotNullExpressionValue(opponentName, "pairedMessage.opponentName");
                ChallengeWrapper challengeWrapper = null;
                // A ChallengeWrapper is made only when the message carries a challenge. It
                // receives the session's player id; otherwise the command gets null.
                if (paired.getChallenge() != null) {
                    Messages.Challenge challenge = paired.getChallenge();
                    Preconditions.checkNotNullExpressionValue(challenge, "pairedMessage.challenge");
                    String playerId2 = paired.getSession().getPlayerId();
                    Preconditions.checkNotNullExpressionValue(playerId2, "pairedMessage.session.playerId");
                    challengeWrapper = new ChallengeWrapper(challenge, playerId2);
                }
                return new ChallengeCommand.Created(sessionId, playerId, opponentName, challengeWrapper);
            case 7:
                Preconditions.checkNotNullParameter((Pair) obj, "<name for destructuring parameter 0>");
                // The pair's second element must be a ChallengeListChange.Append. Its challenge
                // list is passed to CollectionsHelper.V0, and the result is cast to
                // Messages.Challenge.
                return (Messages.Challenge) CollectionsHelper.V0(((ChallengeListChange.Append) ((Pair) obj).getSecond()).challenges);
            case 8:
                Preconditions.checkNotNullParameter((Throwable) obj, "it");
                // Turns a Throwable into an RxJava Single that fails with that same error. This
                // lets an upstream failure be re-emitted inside a Single chain.
                return new SingleError<>(Functions.justCallable((Throwable) obj));
            case 9:
                PairingState.Paired paired2 = (PairingState.Paired) obj;
                Preconditions.checkNotNullParameter(paired2, "it");
                String sessionId2 = paired2.message.getSession().getSessionId();
                Preconditions.checkNotNullExpressionValue(sessionId2, "it.message.session.sessionId");
                String playerId3 = paired2.message.getSession().getPlayerId();
                Preconditions.checkNotNullExpressionValue(playerId3, "it.message.session.playerId");
                String opponentName2 = paired2.message.getOpponentName();
                Preconditions.checkNotNullExpressionValue(opponentName2, "it.message.opponentName");
                // Uses the same three session fields as kind 6, taken from a PairingState.Paired,
                // with no challenge attached.
                return new SessionState.ChallengeAccepted(sessionId2, playerId3, opponentName2, null, 8);
            case 10:
                ApiResponse response = (ApiResponse) obj;
                Preconditions.checkNotNullParameter(response, "it");
                Object body = response.body;
                // A response with a null body fails at this check instead of at a later use of the
                // comment.
                Preconditions.checkNotNull(body);
                return (CommentResponse) body;
            case 11:
                Preconditions.checkNotNullParameter((Optional) obj, "it");
                // Every non-null Optional maps to TRUE; its content is not inspected.
                return Boolean.TRUE;
            case 12:
                RatingsInfo ratingsInfo = (RatingsInfo) obj;
                Preconditions.checkNotNullParameter(ratingsInfo, "it");
                return new RatingsHistoryState.Loaded(ratingsInfo);
            case 15:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                LogTag logTag = ChallengeDatabase.DEFAULT_TAG;
                // Lists each transport context that has at least one event, joining
                // events.context_id to transport_contexts._id. DISTINCT removes contexts that have
                // several events. Rows are turned into a list by
                // SharedFunctions.CONTEXT_LIST_READER.
                return (List) ChallengeDatabase.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), SharedFunctions.CONTEXT_LIST_READER);
            default:
                List list2 = (List) obj;
                // A null list throws NullPointerException with "source is null" before any
                // IterableSource is created.
                Objects.requireNonNull(list2, "source is null");
                return new IterableSource<>(list2);
        }
    }

    @Override
    public
    void onCompleted(boolean enabled) {
        // Kind 13 handles feature-check setup; every other kind runs the AutoTracker start-up
        // path.
        switch (this.kind) {
            case 13:
                SdkSettings sdkSettings = SdkSettings.INSTANCE;
                // Both the callback's flag and SdkSettings.isEnabled() must be true. When they
                // are, the CrashReport, ErrorReport and AnrReport features are each checked with
                // their own callback.
                if (enabled && SdkSettings.isEnabled()) {
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, RxFunctionDispatcher.CRASH_REPORT_CALLBACK);
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, TransformFunctions.SETTINGS_FILTER);
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, MultiFunctionAdapter.VARIANT_8);
                }
                return;
            default:
                if (enabled) {
                    AutoTracker tracker = AutoTracker.INSTANCE;
                    // Nothing starts when the callback reports false or CrashReporter.isCrashing
                    // reports true for AutoTracker.
                    if (!CrashReporter.isCrashing(AutoTracker.class)) {
                        try {
                            // The flag is set before start(). If start throws, the flag stays true
                            // and the throwable goes to CrashReporter.handle instead of the
                            // caller.
                            AutoTracker.enabled = true;
                            tracker.start();
                        } catch (Throwable th) {
                            CrashReporter.handle(th, AutoTracker.class);
                        }
                    }
                }
                return;
        }
    }
}
