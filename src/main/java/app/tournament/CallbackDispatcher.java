/*
 * Bundles several unrelated callbacks behind one class: each instance holds a target object and an
 * integer id. apply chooses its behaviour from the id, while test, m, x and a use the target
 * directly. The apply branches build an engine evaluation result, choose the pairing or challenge
 * stream for an online game from its seek type, pair a connection flag with a user uuid, and map a
 * load error to a history state. Another branch posts a gzipped JSON request over HTTP and turns
 * the reply into a status result. Each branch casts the target and the argument to its own types,
 * so the id and target given at construction must match.
 */
package app.tournament;

import app.analysis.Analysis;
import app.analysis.EngineLine;
import app.analysis.Evaluation;
import app.analysis.EvaluationsInfo;
import app.analysis.IdMatchPredicate;
import app.challenges.ChallengeIdFilter;
import app.challenges.ChallengeMessageFilter;
import app.challenges.ChallengeParams;
import app.challenges.ChallengeRefreshMapper;
import app.chess.state.GameSeek;
import app.chess.state.PairingState;
import app.chess.state.PairingStateCombiner;
import app.chess.state.SessionState;
import app.core.SwitchingFunction;
import app.factory.MultiFunction;
import app.home.listeners.HomeInAppDisplayHandler;
import app.navigation.ArgumentMapper;
import app.navigation.FilterFunctions;
import app.navigation.RxFunctionDispatcher;
import app.navigation.SwitchFunction;
import app.broadcast.SharedFunctions;
import app.broadcast.TournamentFunctions;
import app.ratings.history.HistoryState;
import app.ui.binding.ResignationDialogController;
import ads.TransformFunctions;

import androidx.appcompat.widget.t0_2;

import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.game.OnlineGame;
import com.torsaren.sdk.model.FullUser;
import com.torsaren.sdk.model.GameOptionsColor;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.network.NetworkManager;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.protobuf.Messages;
import com.google.firebase.encoders.EncodingException;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import app.model.UserInfo;

import app.play.callbacks.MultiFunctionAdapter;
import app.play.callbacks.PlayCallbacks;
import app.play.callbacks.PlayCombiners;
import app.play.callbacks.PlayFunction;

import io.reactivex.internal.operators.observable.ObservableTakeUntil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import collectionutils.CollectionsHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;

public final class CallbackDispatcher implements io.reactivex.functions.Function, io.reactivex.functions.Predicate, b8.q_2.d_2, ga.a_2, ga.d_2 {
    /**
     * Selects the apply branch. The values 0, 2, 3, 4 and 5 have their own cases, and every other
     * value, including 1, returns the target unchanged.
     */
    public final int id;
    /**
     * Cast to a different type in each branch and in each of the other interface methods. A
     * mismatch surfaces as a ClassCastException when the method is called, not in the constructor.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public Object apply(Object objects) throws IOException {
        // Every throwable from a branch, checked or not, is rethrown through rethrow without
        // wrapping, so callers see the original exception type.
        try {
            switch (this.id) {
                case 0: {
                    Analysis analysis = (Analysis) this.target;
                    List list = (List) objects;
                    checks.Preconditions.h(analysis, "$analysis");
                    checks.Preconditions.h(list, "it");
                    Object nullInfo = EvaluationsInfo.NULL;
                    int depth = analysis.depth;
                    EngineLine line = (EngineLine) CollectionsHelper.X0(list);
                    Evaluation evaluation;
                    // When the helper gives no line, or the line carries no evaluation, a zero
                    // score is used so the info always has an evaluation. The depth and key come
                    // from the analysis, not from the lines.
                    if (line == null || (evaluation = line.evaluation) == null) {
                        evaluation = new Evaluation.Score(0.0F);
                    }
                    String key = analysis.key;
                    EvaluationsInfo evaluationsInfo = new EvaluationsInfo(null, depth, evaluation, list, false, key);
                    return new Result<>(evaluationsInfo);
                }
                case 2: {
                    OnlineGame game = (OnlineGame) this.target;
                    List list = (List) objects;
                    checks.Preconditions.h(game, "this$0");
                    checks.Preconditions.h(list, "engines");
                    GameSeek gameSource = game.gameSource;
                    io.reactivex.Observable challengeStream;
                    // The seek type decides the stream. SeekWithColor races socket pairing against
                    // an engine challenge, and SeekCancelled follows an existing challenge id.
                    // SeekPool and SeekWithRange build fresh challenges, while SeekWithNames emits
                    // an accepted state at once.
                    if (gameSource instanceof GameSeek.SeekWithColor) {
                        // Prefer the engine named "Kevin", otherwise fall back to another engine of the list.
                        Iterator iterator = list.iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (!checks.Preconditions.a(((FullUser) candidate).name, "Kevin"));
                        // If no engine is named Kevin, the engine is whatever the helper returns
                        // for the list. An empty list leaves engine null, so engineUuid stays
                        // null.
                        FullUser engine = (FullUser) candidate;
                        if (engine == null) {
                            engine = (FullUser) CollectionsHelper.X0(list);
                        }
                        PairingSocketController pairingSocketController = game.pairingSocket;
                        ChallengesManager challengesManager = game.challengesManager;
                        GameSeek.SeekWithColor seekWithColor = (GameSeek.SeekWithColor) game.gameSource;
                        GamePool gamePool = seekWithColor.pool;
                        GameOptionsColor gameOptionsColor = seekWithColor.selectedColor;
                        boolean rated = seekWithColor.rated;
                        String engineUuid = null;
                        if (engine != null) {
                            engineUuid = engine.uuid;
                        }
                        boolean flag = seekWithColor.flag;
                        checks.Preconditions.h(pairingSocketController, "pairingSocketController");
                        checks.Preconditions.h(challengesManager, "challengesManager");
                        checks.Preconditions.h(gamePool, "pool");
                        checks.Preconditions.h(gameOptionsColor, "selectedColor");
                        // Two separate views of the same pool id subject are built: one is
                        // filtered and mapped into poolIdStream, and the other is accumulated into
                        // a history of pool ids.
                        io.reactivex.Observable poolIds = pairingSocketController.poolIdSubject.hide();
                        io.reactivex.internal.operators.observable.ObservableFilter filteredPoolIds = new io.reactivex.internal.operators.observable.ObservableFilter<>(poolIds, SharedFunctions.POOL_ID_FILTER);
                        io.reactivex.internal.operators.observable.ObservableMap poolIdStream = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredPoolIds, SwitchingFunction.POOL_ID_MAPPER);
                        io.reactivex.Observable poolIdUpdates = pairingSocketController.poolIdSubject.hide();
                        ArrayList seenPoolIds = new ArrayList<>();
                        Callable initialPoolIds = Functions.justCallable(seenPoolIds);
                        // Functions.justCallable hands the same seenPoolIds instance to every
                        // subscription of this chain, and a new list is made only on each apply
                        // call.
                        io.reactivex.internal.operators.observable.ObservableScanSeed poolIdHistory = new io.reactivex.internal.operators.observable.ObservableScanSeed<>(poolIdUpdates, initialPoolIds, MultiFunctionAdapter.POOL_ID_ACCUMULATOR);
                        io.reactivex.internal.operators.observable.ObservableFilter filteredHistory = new io.reactivex.internal.operators.observable.ObservableFilter<>(poolIdHistory, SharedFunctions.POOL_LIST_FILTER);
                        io.reactivex.Observable poolListStream = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredHistory, ArgumentMapper.POOL_LIST_MAPPER).G();
                        io.reactivex.Observable messages = pairingSocketController.messages;
                        Objects.requireNonNull(messages);
                        // The first seek message that passes the filter becomes stopSignal.
                        // take(1) makes it fire at most once, and that ends the pool match and
                        // error streams cut off by it.
                        io.reactivex.Observable firstSeekMessage = new io.reactivex.internal.operators.observable.ObservableFilter<>(messages, RxFunctionDispatcher.SEEK_MESSAGE_FILTER).take(1L);
                        io.reactivex.Observable stopSignal = new io.reactivex.internal.operators.observable.ObservableMap<>(firstSeekMessage, TransformFunctions.SEEK_MESSAGE_MAPPER).G();
                        PlayCallbacks poolFilter = new PlayCallbacks(gamePool, 2);
                        io.reactivex.Observable poolMatches = new io.reactivex.internal.operators.observable.ObservableFilter<>(poolListStream, poolFilter);
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Pool list updates that match the selected pool are held for three
                        // seconds and then delivered on the Android main thread.
                        io.reactivex.Observable delayedPoolMatches = poolMatches.delay(3L, unit).observeOn(AndroidSchedulers.mainThread());
                        // switchMap drops the inner seek stream of an older pool update when a
                        // newer one arrives, and no update gets through after stopSignal fires.
                        io.reactivex.Observable poolSeekStream = new ObservableTakeUntil<>(delayedPoolMatches, stopSignal).switchMap(TournamentFunctions.SEEK_SWITCH);
                        io.reactivex.Observable messages2 = pairingSocketController.messages;
                        Objects.requireNonNull(messages2);
                        io.reactivex.Observable messageStream = new io.reactivex.internal.operators.observable.ObservableFilter<>(messages2, MultiFunction.MESSAGE_FILTER).switchMap(ArgumentMapper.MESSAGE_SWITCH);
                        io.reactivex.Observable errorStream = pairingSocketController.errors.switchMap(RxFunctionDispatcher.ERROR_MAPPER);
                        ObservableTakeUntil errorsUntilStop = new ObservableTakeUntil<>(errorStream, stopSignal);
                        io.reactivex.Observable connectionEvents = pairingSocketController.connectionEvents();
                        // Each connection event restarts the whole pairing pipeline through
                        // switchMap, so a reconnect discards the inner streams of the previous
                        // connection.
                        io.reactivex.Observable searchEvents = connectionEvents.switchMap(new PairingStateCombiner(poolIdStream, poolListStream, stopSignal, poolSeekStream, messageStream, errorsUntilStop, pairingSocketController, gamePool));
                        String poolName = gamePool.name;
                        PairingState.Searching initialState = new PairingState.Searching(poolName);
                        Callable initialStateSupplier = Functions.justCallable(initialState);
                        // Pairing events fold into a PairingState that starts as Searching for the
                        // pool name. The result stream takes the first state that passes the
                        // filter and the two mappers, then completes.
                        io.reactivex.internal.operators.observable.ObservableScanSeed searchStates = new io.reactivex.internal.operators.observable.ObservableScanSeed<>(searchEvents, initialStateSupplier, PlayCombiners.SEARCH_STATE_ACCUMULATOR);
                        io.reactivex.internal.operators.observable.ObservableFilter filteredStates = new io.reactivex.internal.operators.observable.ObservableFilter<>(searchStates, TournamentFunctions.SEARCH_STATE_FILTER);
                        io.reactivex.internal.operators.observable.ObservableMap mappedStates = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredStates, MultiFunction.SEARCH_STATE_MAPPER);
                        io.reactivex.Observable pairingResult = new io.reactivex.internal.operators.observable.ObservableMap<>(mappedStates, SwitchFunction.SEARCH_RESULT_MAPPER).take(1L);
                        // Without an engine uuid, the fallback is a stream that errors with a
                        // TimeoutException as soon as it is subscribed, instead of a challenge.
                        if (engineUuid == null) {
                            TimeoutException timeoutException = new TimeoutException();
                            Callable errorSupplier = Functions.justCallable(timeoutException);
                            challengeStream = new io.reactivex.internal.operators.observable.ObservableError<>(errorSupplier);
                        } else {
                            // Challenges the chosen engine directly with the pool, colour and
                            // rated setting. The reply must arrive within 15 seconds, or the
                            // stream errors with a timeout.
                            io.reactivex.Observable engineChallenge = challengesManager.buildChallengeStream(new ChallengeParams.OpponentParams(gamePool, gameOptionsColor, rated, engineUuid, true), true);
                            io.reactivex.internal.operators.observable.ObservableFilter filteredChallenge = new io.reactivex.internal.operators.observable.ObservableFilter<>(engineChallenge, FilterFunctions.CHALLENGE_RESULT_FILTER);
                            challengeStream = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredChallenge, PlayFunction.CHALLENGE_RESULT_MAPPER).timeout(15L, unit).observeOn(AndroidSchedulers.mainThread());
                        }
                        // With flag set and an engine found, pairing is skipped and the engine
                        // challenge is returned alone. Without an engine, flag has no effect.
                        if (flag && engineUuid != null) {
                            return challengeStream;
                        }
                        // Otherwise pairing gets one minute. Any error, including that timeout,
                        // goes to the HomeInAppDisplayHandler built around challengeStream.
                        return pairingResult.timeout(1L, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HomeInAppDisplayHandler(challengeStream, 2));
                    }
                    if (gameSource instanceof GameSeek.SeekCancelled) {
                        ChallengesManager challengesManager = game.challengesManager;
                        // The field reason holds the challenge id that every filter below matches
                        // against.
                        String challengeId = ((GameSeek.SeekCancelled) gameSource).reason;
                        Objects.requireNonNull(challengesManager);
                        checks.Preconditions.h(challengeId, "challengeId");
                        io.reactivex.Observable challengeEvents = challengesManager.challengeEvents;
                        ChallengeIdFilter idFilter = new ChallengeIdFilter(challengeId, 2);
                        Objects.requireNonNull(challengeEvents);
                        io.reactivex.internal.operators.observable.ObservableFilter matchingEvents = new io.reactivex.internal.operators.observable.ObservableFilter<>(challengeEvents, idFilter);
                        // Only the first challenge event carrying this id is taken.
                        io.reactivex.Observable challengeCreated = new io.reactivex.internal.operators.observable.ObservableMap<>(matchingEvents, RxFunctionDispatcher.CHALLENGE_EVENT_MAPPER).take(1L);
                        io.reactivex.Observable socketMessages = challengesManager.pairingSocketController.messages;
                        IdMatchPredicate idMatch = new IdMatchPredicate(challengeId, 1);
                        Objects.requireNonNull(socketMessages);
                        io.reactivex.internal.operators.observable.ObservableFilter matchingMessages = new io.reactivex.internal.operators.observable.ObservableFilter<>(socketMessages, idMatch);
                        io.reactivex.internal.operators.observable.ObservableMap acceptedMessages = new io.reactivex.internal.operators.observable.ObservableMap<>(matchingMessages, PlayCombiners.PRIVATE_CHALLENGE_MAPPER);
                        io.reactivex.Observable socketMessages2 = challengesManager.pairingSocketController.messages;
                        ChallengeMessageFilter messageFilter = new ChallengeMessageFilter(challengeId);
                        Objects.requireNonNull(socketMessages2);
                        io.reactivex.internal.operators.observable.ObservableFilter filteredMessages = new io.reactivex.internal.operators.observable.ObservableFilter<>(socketMessages2, messageFilter);
                        io.reactivex.internal.operators.observable.ObservableMap challengeMessages = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredMessages, MultiFunction.CHALLENGE_MESSAGE_MAPPER);
                        io.reactivex.Observable challengeErrors = challengesManager.pairingSocketController.errors.switchMap(SwitchFunction.CHALLENGE_ERROR_MAPPER);
                        // Connection events drive ChallengeRefreshMapper, which receives all four
                        // streams. take(1) ends the returned stream after its first emission, and
                        // a reconnect before that restarts the inner stream.
                        challengeStream = challengesManager.pairingSocketController.connectionEvents().switchMap(new ChallengeRefreshMapper(challengeCreated, acceptedMessages, challengeMessages, challengeErrors, challengesManager, challengeId)).take(1L);
                    } else if (gameSource instanceof GameSeek.SeekPool) {
                        ChallengesManager challengesManager = game.challengesManager;
                        GameSeek.SeekPool seekPool = (GameSeek.SeekPool) gameSource;
                        GamePool gamePool = seekPool.pool;
                        GameOptionsColor gameOptionsColor = seekPool.color;
                        boolean rated = seekPool.rated;
                        // SeekPool and SeekWithRange both call buildChallengeStream$default with
                        // false and 2; only the params differ. The range variant passes minRating
                        // and maxRating through TimedParams.
                        challengeStream = ChallengesManager.buildChallengeStream$default(challengesManager, new ChallengeParams.BasicParams(gamePool, gameOptionsColor, rated), false, 2);
                    } else if (gameSource instanceof GameSeek.SeekWithRange) {
                        ChallengesManager challengesManager = game.challengesManager;
                        GameSeek.SeekWithRange seekWithRange = (GameSeek.SeekWithRange) gameSource;
                        GamePool gamePool = seekWithRange.pool;
                        GameOptionsColor gameOptionsColor = seekWithRange.selectedColor;
                        boolean rated = seekWithRange.rated;
                        int minRating = seekWithRange.minRating;
                        int maxRating = seekWithRange.maxRating;
                        challengeStream = ChallengesManager.buildChallengeStream$default(challengesManager, new ChallengeParams.TimedParams(gamePool, gameOptionsColor, rated, minRating, maxRating, true, true), false, 2);
                    } else {
                        // Any seek type not handled above throws NoWhenBranchMatchedException
                        // instead of returning a stream.
                        if (!(gameSource instanceof GameSeek.SeekWithNames)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        GameSeek.SeekWithNames seekWithNames = (GameSeek.SeekWithNames) gameSource;
                        String name = seekWithNames.name;
                        String opponent = seekWithNames.opponent;
                        // No network call happens here. The stream emits one ChallengeAccepted
                        // built from the stored name and opponent, with an empty string as its
                        // third argument, and then completes.
                        SessionState.ChallengeAccepted challengeAccepted = new SessionState.ChallengeAccepted(name, opponent, "", null, 8);
                        challengeStream = new io.reactivex.internal.operators.observable.ObservableJust<>(challengeAccepted);
                    }
                    return challengeStream;
                }
                case 3: {
                    Boolean connected = (Boolean) this.target;
                    UserInfo userInfo = (UserInfo) objects;
                    checks.Preconditions.h(connected, "$connected");
                    checks.Preconditions.h(userInfo, "it");
                    String uuid = userInfo.user.getUuid();
                    // The output Pair keeps the captured connected flag first and the emitted
                    // user's uuid second.
                    return new Pair<>(connected, uuid);
                }
                case 4: {
                    ResignationDialogController resignationDialogController = (ResignationDialogController) this.target;
                    Throwable throwable = (Throwable) objects;
                    checks.Preconditions.h(resignationDialogController, "this$0");
                    checks.Preconditions.h(throwable, "it");
                    // The error is kept only while the network manager reports online. Offline,
                    // the error is dropped and HistoryLoaded(true) is emitted instead.
                    // tokenService must be a NetworkManager, or the cast fails.
                    return ((NetworkManager) resignationDialogController.tokenService).online ? new HistoryState.HistoryError(throwable) : new HistoryState.HistoryLoaded(true);
                }
                case 5: {
                    s7.b_2 backend = (s7.b_2) this.target;
                    s7.b_2.a_2 request = (s7.b_2.a_2) objects;
                    Objects.requireNonNull(backend);
                    v6.l_2.r("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend instance.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // With redirect following turned off, a 301, 302 or 307 reply stays visible to
                    // the status check below instead of being resolved inside HttpURLConnection.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
                    // Content-Encoding gzip matches the GZIPOutputStream that wraps the body
                    // below. Accept-Encoding gzip is why the reply may need unzipping.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The key header is sent only when the request carries a key; a null key
                    // leaves it out.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream closes first and writes
                    // its trailer, and the body is complete before getResponseCode is called.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        vc.a_2 encoder = backend.a;
                        t7.k_2 payload = request.b;
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(gzipStream);
                        BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                        ((xc.d_2) encoder).a(payload, bufferedWriter);
                    } catch (ConnectException | UnknownHostException e) {
                        v6.l_2.v("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new s7.b_2.b_3(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        v6.l_2.v("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new s7.b_2.b_3(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    v6.l_2.O("CctTransportBackend", "Status Code: " + responseCode);
                    v6.l_2.O("CctTransportBackend",
                            "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    v6.l_2.O("CctTransportBackend",
                            "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // For example, 200 goes on to read the body, and 404 or 503 returns at once
                    // with that code and zero wait. A 301, 302 or 307 skips to the Location
                    // handling below.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new s7.b_2.b_3(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream) {
                            InputStreamReader reader = new InputStreamReader(responseStream);
                            // The value from the parsed body becomes the third field of the
                            // result. A read or parse failure here is not caught and leaves apply
                            // through rethrow, instead of becoming a 400.
                            long nextRequestWaitMillis = ((t7.j_2) t7.n_2.a(new BufferedReader(reader))).a;
                            return new s7.b_2.b_3(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    // Redirects are not followed automatically; the caller retries with the new location.
                    String location = httpURLConnection.getHeaderField("Location");
                    // A missing or malformed Location header makes the URL constructor throw
                    // MalformedURLException, which leaves apply through rethrow.
                    URL url = new URL(location);
                    return new s7.b_2.b_3(responseCode, url, 0L);
                }
                default: {
                    CampaignProto$ThickContent thickContent = (CampaignProto$ThickContent) this.target;
                    Boolean ignored = (Boolean) objects;
                    // Returns the target unchanged and ignores the Boolean argument, so each
                    // incoming value is replaced by the same content object.
                    return thickContent;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean test(Object objects) {
        String challengeId = (String) this.target;
        Messages.Message message = (Messages.Message) objects;
        // Passes only when the type check gives TYPE_PRIVATE_CHALLENGES_CREATED and the created
        // challenge id equals the target id. The && keeps getPrivateChallengeCreated from being
        // read for other message types.
        return t0_2.a(challengeId, "$challengeId", message, "message") == Messages.MessageType.TYPE_PRIVATE_CHALLENGES_CREATED
                && checks.Preconditions.a(message.getPrivateChallengeCreated().getId(), challengeId);
    }

    @Override
    public Object m(ga.g_2 task) {
        ga.h taskCompletionSource = (ga.h) this.target;
        ExecutorService executor = ic.g0_2.a;
        // Copies the task's outcome into the target: one path forwards task.m() through b, and the
        // other passes task.l() to a. requireNonNull throws a NullPointerException if l() returns
        // null on that path.
        if (task.q()) {
            taskCompletionSource.b(task.m());
        } else {
            Exception exception = task.l();
            Objects.requireNonNull(exception);
            taskCompletionSource.a(exception);
        }
        // Always returns null; the outcome travels only through the target.
        return null;
    }

    @Override
    public void x(Exception exception) {
        // Like test and m, this method ignores id and uses only the target.
        te.l_2 emitter = (te.l_2) this.target;
        emitter.a(exception);
        emitter.b();
    }

    public Object a() {
        // The target must be a b8.x_2, or the cast fails. The database returned is whatever its
        // getWritableDatabase call gives back.
        return ((b8.x_2) target).getWritableDatabase();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable leaves unchanged
        // whatever its type. The RuntimeException return type lets callers write throw
        // rethrow(...), which the compiler treats as ending the method.
        throw (T) thrown;
    }
}
