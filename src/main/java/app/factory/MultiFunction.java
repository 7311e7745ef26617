/*
 * Bundles many small callbacks for reactive streams, Firebase tasks and JSON report parsing into
 * one class, and the int variant picks the branch taken in apply, test and combine. Each public
 * constant is a prebuilt instance with a fixed variant, and variant is the only field, so a
 * constant can be reused freely. extract, read, onCompleted, get and then behave the same for
 * every variant. Variants with no case in a method fall into its default branch, which casts the
 * argument to one type and throws ClassCastException for any other.
 */
package app.factory;

import app.analysis.AnalysisOutput;
import analysis.AnalysisResult;

import app.challenges.ChallengeListChange;
import app.challenges.ChallengeStatus;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import app.chess.state.PairingState;

import checks.Preconditions;

import com.torsaren.application.profile.ProfileViewModel;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.internal.FeatureManager;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import common.ValueHolder;
import app.crash.CrashReporter;
import di.InstanceProvider;
import features.FeatureEnabler;
import features.FeatureTasks;
import app.reactive.BiMapper;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import collectionutils.CollectionsHelper;

import logging.Logger;
import model.Item;
import profile.ProfileData;
import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeJust;
import reports.ReportJsonParser;
import kotlin.ResultKt;
import app.settings.SdkSettings;
import sources.ValueSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import ui.InAppMessageInfo;

import versions.VersionComponent;

/**
 * Shared implementation of several callback interfaces; {@link #variant} selects the behaviour.
 */
public final class MultiFunction implements InstanceProvider, BiMapper, Function, Predicate, FeatureManager.Callback, VersionComponent.Extractor, ReportJsonParser.ObjectReader, Continuation {
    /**
     * VARIANT_n constants have no role of their own: each behaves as the default branch of
     * whichever method is called, so VARIANT_0 filters in-app message content in apply, checks a
     * held Boolean in test and fills a map in combine.
     */
    public static final MultiFunction VARIANT_0 = new MultiFunction(0);
    public static final MultiFunction INDEXED_OUTPUT_PAIR = new MultiFunction(1);
    public static final MultiFunction PROFILE_FILTER = new MultiFunction(2);
    public static final MultiFunction VARIANT_3 = new MultiFunction(3);
    public static final MultiFunction UNWRAP_RESULT = new MultiFunction(4);
    public static final MultiFunction UNWRAP_HELD_VALUE = new MultiFunction(5);
    public static final MultiFunction SINGLE_CHALLENGE_FOR_OPPONENT = new MultiFunction(6);
    public static final MultiFunction CHALLENGE_PAIR_MAPPER = new MultiFunction(7);
    public static final MultiFunction TO_DECLINED = new MultiFunction(8);
    public static final MultiFunction TO_PAIRED = new MultiFunction(9);
    public static final MultiFunction GAMES_LIMIT_REACHED = new MultiFunction(10);
    public static final MultiFunction SOURCE_VALUE = new MultiFunction(11);
    public static final MultiFunction VARIANT_12 = new MultiFunction(12);
    public static final MultiFunction VARIANT_13 = new MultiFunction(13);
    public static final MultiFunction VARIANT_14 = new MultiFunction(14);
    public static final MultiFunction VARIANT_15 = new MultiFunction(15);
    public static final MultiFunction ALREADY_SEEN_CAMPAIGNS = new MultiFunction(16);
    public static final MultiFunction VARIANT_17 = new MultiFunction(17);
    public static final MultiFunction VARIANT_18 = new MultiFunction(18);
    public final int variant;

    public MultiFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            // throwOnFailure rethrows the exception stored in a failed Result, so only a success
            // value reaches the cast to AnalysisResult.
            case 4: {
                Result result = (Result) obj;
                Preconditions.checkNotNullValue(result, "it");
                Object obj2 = result.value;
                ResultKt.throwOnFailure(obj2);
                return (AnalysisResult) obj2;
            }
            case 5: {
                ValueHolder holder = (ValueHolder) obj;
                Preconditions.checkNotNullParameter(holder, "it");
                Object held = holder.value;
                Preconditions.checkNotNull(held);
                return (Item) held;
            }
            case 7:
                return ChallengesManager.filterPairEvents((Pair) obj);
            // The message is only null-checked; every message maps to the same shared Declined
            // instance.
            case 8:
                Preconditions.checkNotNullParameter((Messages.Message) obj, "it");
                return ChallengeStatus.Declined.instance;
            // Narrows the state to Paired; any other PairingState subtype throws
            // ClassCastException, so only paired states may arrive here.
            case 9: {
                PairingState pairingState = (PairingState) obj;
                Preconditions.checkNotNullParameter(pairingState, "it");
                return (PairingState.Paired) pairingState;
            }
            case 11: {
                ValueSource source = (ValueSource) obj;
                Preconditions.checkNotNullParameter(source, "it");
                return source.value();
            }
            case 16:
                return ((CampaignImpressionList) obj).getAlreadySeenCampaignsList();
            // Reached by variants 0 to 3, 6, 10, 12 to 15, 17 and 18; the result is a Maybe
            // holding the content itself or nothing.
            default: {
                CampaignProto$ThickContent thickContent = (CampaignProto$ThickContent) obj;
                // Works on the enum ordinal, so ordinal 2 yields MaybeJust(thickContent) while
                // ordinal 5 is logged and becomes MaybeEmpty; reordering that enum changes which
                // kinds pass.
                int ordinal = thickContent.getContent().getMessageDetailsCase().ordinal();
                Maybe maybe;
                // Only the first four message detail kinds can be displayed.
                if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    Logger.debug("Filtering non-displayable message");
                    maybe = MaybeEmpty.INSTANCE;
                } else {
                    maybe = new MaybeJust<>(thickContent);
                }
                return maybe;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        boolean matched = true;
        switch (this.variant) {
            case 2:
                return ProfileViewModel.isChartDataStatic((ProfileData) obj);
            // The pair holds an opponent id and a list change; it passes only when the change is
            // an Append of exactly one challenge whose search oppId equals that id, so ("p7",
            // Append with one item for "p7") is true, while two appended items or a non-Append
            // change is false.
            case 6: {
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                String opponentId = (String) pair.getFirst();
                ChallengeListChange change = (ChallengeListChange) pair.getSecond();
                if (change instanceof ChallengeListChange.Append) {
                    ChallengeListChange.Append append = (ChallengeListChange.Append) change;
                    if (append.items.size() == 1
                            && Preconditions.areEqual(CollectionsHelper.V0(append.items).getSearch().getOppId(), opponentId)) {
                        return matched;
                    }
                }
                return false;
            }
            // True only for a TYPE_LIMIT_REACHED message whose limit type is GAMES;
            // short-circuiting means getLimitReached is read only after the type matches.
            case 10: {
                Messages.Message message = (Messages.Message) obj;
                Preconditions.checkNotNullParameter(message, "message");
                return message.getType() != Messages.MessageType.TYPE_LIMIT_REACHED
                        || message.getLimitReached().getLimitType() != Messages.LimitType.GAMES ? false : matched;
            }
            // Variants other than 2, 6 and 10 pass only when the held value equals Boolean.TRUE,
            // so a held FALSE fails.
            default: {
                ValueHolder holder = (ValueHolder) obj;
                Preconditions.checkNotNullParameter(holder, "it");
                return Preconditions.areEqual(holder.value, Boolean.TRUE);
            }
        }
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        return ReportJsonParser.parse(jsonReader);
    }

    @Override
    public void onCompleted(boolean z) {
        if (z) {
            FeatureEnabler enabler = FeatureEnabler.INSTANCE;
            if (CrashReporter.isCrashing(FeatureEnabler.class)) {
                return;
            }
            // Exceptions from scheduling stop at the inner handler; any other Throwable is passed
            // to CrashReporter.
            try {
                try {
                    SdkSettings settings = SdkSettings.INSTANCE;
                    SdkSettings.getExecutor().execute(FeatureTasks.ENABLE);
                } catch (Exception unused) {
                    SdkSettings settings = SdkSettings.INSTANCE;
                    SdkSettings settingsAgain = SdkSettings.INSTANCE;
                }
            } catch (Throwable th) {
                CrashReporter.handle(th, FeatureEnabler.class);
            }
        }
    }

    @Override
    public Object combine(Object obj, Object obj2) {
        switch (this.variant) {
            case 1: {
                Integer index = (Integer) obj;
                AnalysisOutput output = (AnalysisOutput) obj2;
                Preconditions.checkNotNullParameter(index, "index");
                Preconditions.checkNotNullParameter(output, "output");
                return new Pair<>(index, output);
            }
            // Accumulator step: stores the analysis in the incoming HashMap under a key built from
            // its engine FEN and returns that same map, so repeated calls grow one map and a
            // repeated key replaces the earlier analysis.
            default: {
                Map map = (HashMap) obj;
                Messages.Analysis analysis = (Messages.Analysis) obj2;
                Preconditions.checkNotNullParameter(map, "map");
                Preconditions.checkNotNullParameter(analysis, "analysis");
                String engineFen = analysis.getEngineFen();
                Preconditions.checkNotNullValue(engineFen, "analysis.engineFen");
                map.put(text.Strings.j1(text.Strings.i1(engineFen, "engine."), ".last"), analysis);
                return map;
            }
        }
    }

    @Override
    public Object get() {
        return new InAppMessageInfo(new InAppMessageInfo.Builder());
    }

    @Override
    public Object then(Task task) {
        return FcmBroadcastProcessor.c(task);
    }
}
