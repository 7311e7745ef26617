/*
 * Tracks engine analysis for every position of one game over a broadcast socket. The constructor
 * parses the start FEN, replays each move on a single board, and records every position in
 * `analyses` (keyed by an analysis-engine FEN) and in `fenKeys` (in move order). It then wires two
 * socket pipelines. Analysis messages go through filters, maps and an eager concat-map to a result
 * consumer. Analysis errors matching this session's id go to their own handler. Connection errors
 * the client did not handle are pushed on `errorSubject`. On reconnect, every position still
 * lacking analysis is requested again.
 */
package app.analysis;

import app.broadcast.SharedFunctions;
import app.challenges.adapter.EventDispatcher;
import app.chess.mapping.BroadcastClient;
import app.fen.FenUtils;
import app.model.AuthRepository;
import app.navigation.MultiFunction;
import app.navigation.RxFunctionDispatcher;
import app.navigation.SwitchFunction;
import com.torsaren.application.util.MultiplexedObserver;
import app.play.callbacks.CallbackFunction;
import app.results.ResultMapper;
import io.reactivex.rxkotlin.DisposableKt;

import app.home.listeners.HomeInAppDisplayHandler;
import com.torsaren.application.util.ResultConsumer;
import com.torsaren.sdk.board.Board;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.PieceInfo;
import com.torsaren.sdk.network.NetworkManager;

import io.reactivex.internal.operators.observable.ObservableConcatMapEager;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;

public final class AnalysisSession {
    public final PieceColor color;
    public final BehaviorSubject<AnalysisState> stateSubject;
    public final io.reactivex.Observable<AnalysisState> states;
    public final PublishSubject<AnalysisSessionError> errorSubject;
    public final io.reactivex.Observable<AnalysisSessionError> errors;

    public final BroadcastClient socketClient;
    public final HashMap<String, AnalysisInfo> analyses;
    public final ArrayList<String> fenKeys;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final AnalysisMapper mapper;

    public AnalysisSession(String broadcastSocketUrl, NetworkManager networkManager, AuthRepository authRepository, String startFen, List<MoveInfo> moves, PieceColor pieceColor, final String sessionId, final boolean analysisFlag) {
        final Board startBoard;
        checks.Preconditions.h(broadcastSocketUrl, "broadcastSocketUrl");
        checks.Preconditions.h(networkManager, "networkManager");
        checks.Preconditions.h(authRepository, "userProvider");
        this.color = pieceColor;
        // A BehaviorSubject replays its latest value, so a new subscriber to `states` at once gets
        // the idle state with an empty list. `hide()` keeps callers from casting `states` back to
        // the subject and emitting into it.
        BehaviorSubject<AnalysisState> subject = BehaviorSubject.createDefault(new AnalysisState(SearchState.Idle.INSTANCE, EmptyList.y));
        this.stateSubject = subject;
        this.states = subject.hide();
        PublishSubject<AnalysisSessionError> publishSubject = PublishSubject.create();
        this.errorSubject = publishSubject;
        this.errors = publishSubject;

        BroadcastClient.ConnectionListener connectionListener = new BroadcastClient.ConnectionListener() {
            @Override
            public void onError(Throwable th, boolean handled) {
                // Only errors the client reports as unhandled reach subscribers of `errors`. A
                // null throwable is replaced so subscribers never receive null.
                if (!handled) {
                    AnalysisSession.this.errorSubject.onNext(new AnalysisSessionError(th == null ? new Throwable("Unknown error") : th, true));
                }
            }

            @Override
            public void onRetry(long retryNumber) {
                // Request again every position that has no analysis yet.
                HashMap analyses = AnalysisSession.this.analyses;
                // Gathers entries whose `analysis` is still null, then requests each of them. For
                // example, with three recorded positions of which one has analysis, two requests
                // are sent. Order follows HashMap iteration, not move order.
                LinkedHashMap map = new LinkedHashMap();
                Iterator it = analyses.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    if (((AnalysisInfo) entry.getValue()).analysis == null) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
                Iterator it2 = map.entrySet().iterator();

                AnalysisSession analysisSession = AnalysisSession.this;
                String str = sessionId;
                boolean flag = analysisFlag;

                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    String str2 = (String) entry.getKey();
                    AnalysisInfo analysisInfo = (AnalysisInfo) entry.getValue();
                    // Each request reuses the session id and flag captured from the constructor
                    // arguments.
                    analysisSession.socketClient.requestAnalysis(str2, str, flag);
                }
            }
        };

        this.socketClient = new BroadcastClient(broadcastSocketUrl, networkManager, authRepository, connectionListener);

        this.analyses = new HashMap<String, AnalysisInfo>();
        this.fenKeys = new ArrayList();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.mapper = new AnalysisMapper();

        Board.Factory companion = Board.Companion;
        Board copy = Board.Factory.fromFen(startFen);

        // `fromFen` yields null for a FEN it cannot parse; the constructor then fails with an
        // IllegalArgumentException that has no message.
        if (copy != null) {
            startBoard = copy;
        } else {
            throw new IllegalArgumentException();
        }

        // One Board instance is mutated by every `doMove`, so `addPosition` must read the FEN
        // before the next move changes it.
        Board board = startBoard;

        // The starting position is recorded with no move and no piece.
        addPosition(board, null, null);

        for (MoveInfo moveInfo : moves) {
            // The moving piece is looked up on the source square before `doMove` changes the
            // board. If no piece stands there, NoSuchElementException aborts construction.
            Iterator it = board.getPiecesInfo().iterator();
            Piece piece;

            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                PieceInfo next = (PieceInfo) it.next();
                if (next.square == moveInfo.srcSquare) {
                    piece = next.piece;
                    break;
                }
            }

            board.doMove(moveInfo.toMoveKey());
            addPosition(board, moveInfo, piece);
        }

        // Process analysis messages from the socket.
        io.reactivex.Observable messages = this.socketClient.messages;
        RxFunctionDispatcher analysisFilter = RxFunctionDispatcher.isAnalysisMessage;
        Objects.requireNonNull(messages);
        // Only analysis messages are kept. Each is mapped through EventDispatcher, passed to
        // MultiplexedObserver as a side effect, then filtered and mapped again before the eager
        // step.
        io.reactivex.internal.operators.observable.ObservableFilter analysisMessages = new io.reactivex.internal.operators.observable.ObservableFilter<>(messages, analysisFilter);
        EventDispatcher eventMapper = new EventDispatcher(this, 1);
        io.reactivex.Observable mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(analysisMessages, eventMapper);
        MultiplexedObserver observer = new MultiplexedObserver(this, 1);
        io.reactivex.functions.Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        io.reactivex.functions.Action emptyAction = Functions.EMPTY_ACTION;
        io.reactivex.Observable observed = mapped.doOnNext(observer);
        SwitchFunction messageFilter = SwitchFunction.FUNCTION_4;
        io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(observed, messageFilter);
        MultiFunction messageMapper = MultiFunction.FUNCTION_6;
        io.reactivex.internal.operators.observable.ObservableMap items = new io.reactivex.internal.operators.observable.ObservableMap<>(filtered, messageMapper);
        AnalysisSessionFunction sessionFunction = new AnalysisSessionFunction(this, 0);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // These checks validate the concurrency and prefetch values, as
        // `Observable.concatMapEager` does before building the operator.
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "prefetch");
        // The eager concat-map subscribes to every inner source at once (unbounded concurrency)
        // but emits their results in the order of the upstream items. `ErrorMode.IMMEDIATE` ends
        // the stream as soon as any source fails.
        ObservableConcatMapEager eager = new ObservableConcatMapEager<>(items, sessionFunction, ErrorMode.IMMEDIATE, Integer.MAX_VALUE,
                bufferSize);
        ResultMapper resultMapper = new ResultMapper(this, 1);
        io.reactivex.Observable results = new io.reactivex.internal.operators.observable.ObservableMap<>(eager, resultMapper);
        ResultConsumer resultConsumer = new ResultConsumer(this, 1);
        io.reactivex.functions.Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        // With `ON_ERROR_MISSING`, a stream error is not handled here but goes to RxJavaPlugins as
        // OnErrorNotImplementedException. The subscription is kept in `disposables` so it can be
        // disposed with the rest.
        DisposableKt.addTo(results.subscribe(resultConsumer, errorConsumer, emptyAction, emptyConsumer), disposables);

        // Handle analysis errors that belong to this session.
        io.reactivex.Observable errorMessages = this.socketClient.messages;
        CallbackFunction errorFilter = CallbackFunction.VARIANT_6;
        Objects.requireNonNull(errorMessages);
        io.reactivex.internal.operators.observable.ObservableFilter filteredErrors = new io.reactivex.internal.operators.observable.ObservableFilter<>(errorMessages, errorFilter);
        SharedFunctions errorMapper = SharedFunctions.FUNCTION_4;
        io.reactivex.internal.operators.observable.ObservableMap analysisErrors = new io.reactivex.internal.operators.observable.ObservableMap<>(filteredErrors, errorMapper);
        IdMatchPredicate sessionMatch = new IdMatchPredicate(sessionId, 0);
        // Variant 0 of IdMatchPredicate keeps only errors whose session id equals this session's
        // id. Errors of other sessions on the same socket are dropped.
        DisposableKt.addTo(new io.reactivex.internal.operators.observable.ObservableFilter<>(analysisErrors, sessionMatch).subscribe(new HomeInAppDisplayHandler(this, 2), errorConsumer, emptyAction, emptyConsumer), disposables);

        BroadcastClient broadcastClient = this.socketClient;
        // Connecting comes last, so both pipelines are subscribed and every position is recorded
        // before the connection opens.
        broadcastClient.connect();
    }

    /**
     * Converts the board's FEN into an engine key and stores it in both collections. A key that
     * repeats (the same position reached twice) is added to `fenKeys` twice, but `analyses` keeps
     * only the later entry. A FEN that FenUtils cannot convert throws IllegalArgumentException.
     */
    public final void addPosition(Board board, MoveInfo moveInfo, Piece piece) {
        String fen = board.getFen();
        Pair fenInfoFromString = FenUtils.toAnalysisFen(fen);
        if (fenInfoFromString != null) {
            String str = (String) fenInfoFromString.y;
            this.fenKeys.add(str);
            // The analysis starts as null, which is what `onRetry` uses to mark a position as
            // still pending. The black flag is true when the side to move is BLACK.
            AnalysisInfo analysisInfo = new AnalysisInfo(fen, moveInfo, piece, board.getCurrentPieceColor(), board.getCurrentPieceColor() == PieceColor.BLACK, null, false, 64);
            this.analyses.put(str, analysisInfo);
            return;
        }
        throw new IllegalArgumentException("Cannot convert FEN to analysis-engine FEN");
    }
}
