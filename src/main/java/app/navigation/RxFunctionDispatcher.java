/*
 * Packs many small Rx callbacks into one class. The kind field picks which branch runs inside each
 * interface method, and the static instances fix kinds 0 to 20. apply, combine and test switch on
 * kind. read and onCompleted ignore kind: read parses one JSON object into a ContentsFile, and
 * onCompleted installs crash handling once a feature check completes. Kinds a method does not list
 * fall into its default branch. So apply returns true, combine pairs a message with a user id, and
 * test unboxes its input as a Boolean.
 */
package app.navigation;

import app.challenges.ChallengeViewHelpers;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.torsaren.application.Chess24App;
import com.torsaren.application.play.PlayViewModel;
import com.torsaren.sdk.board.PerformedMovesInfo;
import com.torsaren.sdk.game.PairingErrorCause;
import com.torsaren.sdk.game.PairingException;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import collectionutils.CollectionsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.analysis.AnalysisEntry;
import app.analysis.AnalysisOutput;
import app.analysis.Outcome;
import app.challenges.ChallengeCommand;
import app.challenges.ChallengeStatus;
import app.challenges.PairedMessageInfo;
import app.chess.mapping.SocketError;
import app.chess.mapping.WebSocketEvent;
import app.chess.state.GameStartResult;
import app.model.Optional;
import app.model.User;
import app.model.UserInfo;
import crashfiles.CrashFiles;
import crashfilter.CrashFileFilter;
import crashhandling.CrashHandler;
import crashreporting.CrashReporter;
import jsonencoding.JsonTypeAdapter;
import privacy.SensitiveInputDetector;
import app.reactive.BiMapper;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.single.SingleError;
import reportjson.JsonAdapters;
import reportmodel.ContentsFile;
import sdkcore.BatchCallback;
import sdkcore.InstrumentCallback;
import app.settings.SdkSettings;
import io.reactivex.internal.functions.Functions;

public final class RxFunctionDispatcher implements Function, BiMapper, Predicate, FeatureManager.Callback, JsonAdapters.ObjectReader {
    /**
     * Kinds 0, 3 and 6 are handled in combine, and kinds 1, 4, 5, 9, 10, 12, 13, 14 and 17 in
     * apply. Kinds 2, 7, 8 and 15 are handled in test. Kinds 11, 16, 18, 19 and 20 reach only the
     * default branches.
     */
    public static final RxFunctionDispatcher keepAliveOrForeground = new RxFunctionDispatcher(0);
    public static final RxFunctionDispatcher pairFirstValue = new RxFunctionDispatcher(1);
    public static final RxFunctionDispatcher playPredicate = new RxFunctionDispatcher(2);
    public static final RxFunctionDispatcher playCombiner = new RxFunctionDispatcher(3);
    public static final RxFunctionDispatcher moveCountPlusOne = new RxFunctionDispatcher(4);
    public static final RxFunctionDispatcher openingsFromOutput = new RxFunctionDispatcher(5);
    public static final RxFunctionDispatcher hasOpeningOrAnalysisPair = new RxFunctionDispatcher(6);
    public static final RxFunctionDispatcher isAnalysisMessage = new RxFunctionDispatcher(7);
    public static final RxFunctionDispatcher isAnalysisResult = new RxFunctionDispatcher(8);
    public static final RxFunctionDispatcher toStateA = new RxFunctionDispatcher(9);
    public static final RxFunctionDispatcher toStateB = new RxFunctionDispatcher(10);
    public static final RxFunctionDispatcher toTrueOnLong = new RxFunctionDispatcher(11);
    public static final RxFunctionDispatcher pairedToChallengeInfo = new RxFunctionDispatcher(12);
    public static final RxFunctionDispatcher wrapInputState = new RxFunctionDispatcher(13);
    public static final RxFunctionDispatcher pairingErrorWrapper = new RxFunctionDispatcher(14);
    public static final RxFunctionDispatcher isEmptyChallengeMessage = new RxFunctionDispatcher(15);
    public static final RxFunctionDispatcher passThroughState = new RxFunctionDispatcher(16);
    public static final RxFunctionDispatcher castToAccountState = new RxFunctionDispatcher(17);
    public static final RxFunctionDispatcher defaultFunction = new RxFunctionDispatcher(18);
    public static final RxFunctionDispatcher secondaryFunction = new RxFunctionDispatcher(19);
    public static final RxFunctionDispatcher tertiaryFunction = new RxFunctionDispatcher(20);
    // selects which of the bundled function bodies this instance runs
    public final int kind;

    public RxFunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object t) {
        // Any kind not listed below, for example 11, returns Boolean true whatever the input.
        switch (kind) {
            case 1:
                return ((UserInfo) t).user;
            case 4:
                // The index is shifted by one and autoboxed, so an index of 4 gives 5.
                return ((PerformedMovesInfo) t).currentMoveIndex + 1;
            case 5: {
                Iterable entries = ((AnalysisOutput) t).entries;
                ArrayList destination = new ArrayList<>(CollectionsHelper.sizeOrDefault(entries, 10));
                // Collects each entry's move classification in the same order as the analysis
                // entries.
                for (AnalysisEntry entry : (Iterable<AnalysisEntry>) entries) {
                    destination.add(entry.moveClassification);
                }
                return CollectionsHelper.Q0(destination, 1);
            }
            // Kinds 9 and 10 ignore their input and always return the same shared command objects.
            case 9:
                return ChallengeCommand.Reset.INSTANCE;
            case 10:
                return ChallengeCommand.Ignored.INSTANCE;
            case 12: {
                PairedMessageInfo info = (PairedMessageInfo) t;
                Messages.Paired pairedMessage = info.paired;
                // The session id and the player id both come from the message's session
                // sub-message.
                String sessionId = pairedMessage.getSession().getSessionId();
                String playerId = pairedMessage.getSession().getPlayerId();
                String opponentName = pairedMessage.getOpponentName();
                Messages.Challenge challenge = pairedMessage.getChallenge();
                return new ChallengeStatus.Accepted(sessionId, playerId, opponentName, challenge);
            }
            case 13:
                return new GameStartResult.PlayError((SocketError) t);
            case 14:
                // Wraps the incoming throwable as the cause of a GENERIC PairingException and
                // returns a Single that fails with it. Downstream therefore sees a pairing error
                // instead of the raw throwable.
                return new SingleError<>(Functions.justCallable(new PairingException(PairingErrorCause.GENERIC, (Throwable) t)));
            case 17:
                // This is only a cast: any other event type throws ClassCastException.
                return (WebSocketEvent.BinaryEvent) t;
            default:
                return true;
        }
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        JsonTypeAdapter encoder = JsonAdapters.ENCODER;
        reader.beginObject();
        String filename = null;
        byte[] contents = null;

        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                // contents arrive as unwrapped Base64
                contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                Objects.requireNonNull(contents, "Null contents");
                continue;
            }
            filename = reader.nextString();
            Objects.requireNonNull(filename, "Null filename");
        }

        reader.endObject();
        String missing;
        // These steps name every absent field, not just the first. For example, if both are
        // missing, the exception message lists both filename and contents.
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }

        if (contents == null) {
            missing = ChallengeViewHelpers.concat(missing, " contents");
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException(ChallengeViewHelpers.concat("Missing required properties:", missing));
        }
        // The third argument of ContentsFile is always null here.
        return new ContentsFile(filename, contents, null);
    }

    @Override
    public Object combine(Object t1, Object t2) {
        // Kinds other than 0, 3 and 6 take the default branch.
        switch (kind) {
            case 0: {
                Boolean keepAlive = (Boolean) t1;
                Boolean foreground = (Boolean) t2;
                int i2 = Chess24App.DEFAULT_ZERO;
                // Kind 0 returns true when either input is true. For example, false and true give
                // true. A null input throws NullPointerException on unboxing.
                return keepAlive || foreground;
            }
            case 3:
                return PlayViewModel.forwardKeepOpponentInfo((Integer) t1, (Pair) t2);
            case 6: {
                Boolean hasOpeningOrAnalysis = (Boolean) t1;
                List historyItems = (List) t2;
                // Kind 6 pairs its two inputs unchanged, in argument order.
                return new Pair<>(hasOpeningOrAnalysis, historyItems);
            }
            default: {
                Messages.Message message = (Messages.Message) t1;
                UserInfo userInfo = (UserInfo) t2;
                User user = userInfo.user;
                // The default branch pairs the message with the uuid of the user inside the
                // UserInfo.
                return new Pair<>(message, user.getUuid());
            }
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Nothing happens when the feature check reports false.
        if (enabled) {
            CrashHandler.Installer installer = CrashHandler.INSTALLER;
            // Install and handler registration run under the installer's lock, so concurrent
            // callers cannot both register a handler.
            synchronized (installer) {
                if (SdkSettings.isEnabled()) {
                    installer.install();
                }

                // Only the first enabled call registers a CrashHandler; later calls only log a
                // warning. The new handler receives the previous default handler.
                if (CrashHandler.instance != null) {
                    Log.w(CrashHandler.TAG, "Already enabled!");
                } else {
                    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(previousHandler, null));
                }
            }

            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                SensitiveInputDetector.enabled = true;
                if (SdkSettings.isEnabled() && !com.facebook.internal.x_2.C()) {
                    File reportDir = CrashFiles.getCrashReportDir();
                    File[] reportFiles;
                    // A missing directory and a failed listing both become an empty array, so the
                    // loop then runs zero times and no batch is sent.
                    if (reportDir == null) {
                        reportFiles = new File[0];
                    } else {
                        reportFiles = reportDir.listFiles(CrashFileFilter.instance);
                        if (reportFiles == null) {
                            reportFiles = new File[0];
                        }
                    }

                    ArrayList<GraphRequest> reports = new ArrayList<>();
                    int length = reportFiles.length;
                    int i = 0;

                    while (i < length) {
                        File reportFile = reportFiles[i];
                        i++;
                        InstrumentData report = InstrumentData.a_2.a(reportFile);
                        if (report.b()) {
                            JSONObject params = new JSONObject();

                            try {
                                params.put("crash_shield", report.toString());
                                GraphRequest.c_2 requestFactory = GraphRequest.j;
                                Object[] formatArgs = new Object[1];
                                formatArgs[0] = SdkSettings.getAppId();
                                // The path is the app id followed by /instruments.
                                String path = String.format("%s/instruments", Arrays.copyOf(formatArgs, 1));
                                // Each qualifying report becomes its own request, with an
                                // InstrumentCallback bound to that report.
                                reports.add(requestFactory.i(null, path, params, new InstrumentCallback(report, 1)));
                            } catch (JSONException e) {
                                // a report that can't be serialized is skipped
                            }
                        }
                    }

                    // The batch is sent only when at least one request was built.
                    if (!reports.isEmpty()) {
                        BatchCallback batch = new BatchCallback(reports);
                        GraphRequest.j.d(batch);
                    }
                }

                // This flag is set whenever the CrashShield feature is enabled, even if the upload
                // step above was skipped.
                CrashReporter.enabled = true;
            }

            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
        }
    }

    @Override
    public boolean test(Object t) {
        // Kinds other than 2, 7, 8 and 15 unbox the input as a Boolean.
        switch (kind) {
            case 2:
                return PlayViewModel.forwardIsNotFailure((ChallengeCommand) t);
            case 7:
                return ((Messages.Message) t).getType() == Messages.MessageType.TYPE_ANALYSIS;
            case 8:
                // An Optional whose value is null fails the instanceof check and yields false.
                return ((Optional) t).value instanceof Outcome.Success;
            case 15: {
                Messages.Message message = (Messages.Message) t;
                // Matches only paired messages whose challenge id has length zero. Every other
                // message type yields false without reading the paired payload.
                return message.getType() == Messages.MessageType.TYPE_PAIRED
                        && message.getPaired().getChallenge().getId().length() == 0;
            }
            default:
                // A null input throws NullPointerException on unboxing, and a non-Boolean input
                // throws ClassCastException.
                return (Boolean) t;
        }
    }
}
