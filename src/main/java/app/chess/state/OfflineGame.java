/*
 * Runs a chess game locally with no server. The control methods check and update startTime, then
 * push events into RxJava PublishSubjects, and the GameSession getters return read-only Observable
 * views of those subjects. start() must run first and throws if the game is already running;
 * makeMove, applyMove, abort, resign and syncState throw IllegalStateException until it has run.
 * Each ending path emits one GameEndInfo and sets startTime back to 0, which lets start() be
 * called again. Subscribers must attach before events are pushed, because a PublishSubject does
 * not replay earlier items.
 */
package app.chess.state;

import app.challenges.ChallengeViewHelpers;
import app.model.GameInfo;
import app.model.GamePlayerInfo;
import app.model.GameStatus2;
import app.model.User;
import app.model.UserData;

import com.torsaren.sdk.board.GameState;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.game.DrawOfferStatus;
import com.torsaren.sdk.model.GameDrawReason;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.model.GameRules;
import com.torsaren.sdk.model.GameWinReason;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class OfflineGame implements GameSession {

    public final GamePool pool;
    public final User opponent;
    public final PieceColor playingAs;
    /**
     * Wall-clock millis of the last start(). A value of 0 means the game is not running; every
     * ending path resets it, and isStarted compares it with 0.
     */
    public long startTime;
    public final InitialGameState startPosition;

    public final String gameId;
    /**
     * Each subject is paired with an Observable-typed field for the same stream, so the getters
     * hand out the stream without exposing onNext through the declared type.
     */
    public final PublishSubject<SimpleMove> userMoveSubject = PublishSubject.create();
    public final io.reactivex.Observable<SimpleMove> userMoves = userMoveSubject;
    public final PublishSubject<Long> userClockSubject = PublishSubject.create();
    public final io.reactivex.Observable<Long> userClock = userClockSubject;
    public final PublishSubject<SimpleMove> opponentMoveSubject = PublishSubject.create();
    public final io.reactivex.Observable<SimpleMove> opponentMoves = opponentMoveSubject;
    public final PublishSubject<Long> opponentClockSubject = PublishSubject.create();
    public final io.reactivex.Observable<Long> opponentClock = opponentClockSubject;
    /**
     * Emits the opponent paired with true once to each subscriber and then completes, giving a
     * fixed online status.
     */
    public final io.reactivex.Observable<Pair<User, Boolean>> playerReadySubject;
    /**
     * Never emits or completes, so no draw offer status is ever produced.
     */
    public final io.reactivex.Observable<DrawOfferStatus> drawOffers = io.reactivex.Observable.never();
    public final boolean drawOfferAllowed = true;
    public final boolean resignAllowed = true;
    public final PublishSubject<GameJoinInfo> startSubject = PublishSubject.create();
    public final io.reactivex.Observable<GameJoinInfo> startEvents = startSubject;
    public final PublishSubject<Pair<GameInfo, PieceColor>> startedSubject = PublishSubject.create();
    public final io.reactivex.Observable<Pair<GameInfo, PieceColor>> started = startedSubject;
    public final PublishSubject<GameEndInfo> resultSubject = PublishSubject.create();
    public final io.reactivex.Observable<GameEndInfo> results = resultSubject;
    /**
     * Reuses the never-emitting drawOffers stream under the GameStartResult type, so getError
     * likewise emits nothing.
     */
    public final io.reactivex.Observable<GameStartResult> errors = (io.reactivex.Observable<GameStartResult>) (io.reactivex.Observable) drawOffers;
    public final boolean takebackAllowed = true;
    public final boolean analysisAllowed = true;

    public OfflineGame(GamePool pool,
                User opponent,
                PieceColor playingAs,
                InitialGameState initialGameState) {
        this.pool = pool;
        this.opponent = opponent;
        this.playingAs = playingAs;
        this.startPosition = initialGameState;

        // Appends a random UUID after the prefix, so each instance gets a distinct id.
        this.gameId = ChallengeViewHelpers.startBuilder("offline-game-")
                .append(UUID.randomUUID())
                .toString();
        this.playerReadySubject
                = new io.reactivex.internal.operators.observable.ObservableJust<>(new Pair<>(opponent, true));
    }

    @Override
    public String getStartFen() {
        // The standard starting FEN as a constant, independent of startPosition.
        return "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    }

    /**
     * This check and the three after it each return a final field initialised to true, so all four
     * always answer true.
     */
    @Override
    public boolean isPaused() {
        return takebackAllowed;
    }

    @Override
    public boolean isActive() {
        return drawOfferAllowed;
    }

    @Override
    public boolean canResign() {
        return resignAllowed;
    }

    @Override
    public boolean isDrawOfferable() {
        return analysisAllowed;
    }

    @Override
    public void makeMove(MoveInfo oppMove, long time) {
        if (!isStarted()) {
            throw new IllegalStateException();
        }
        // Outside the UNLIMITED pool a move must carry positive remaining time; the unlimited pool
        // accepts any value, including 0.
        if (pool != GamePool.UNLIMITED && time <= 0) {
            throw new IllegalArgumentException();
        }

        // The increment is converted to ms. With incrementSeconds 2 and time 30000, the opponent
        // clock receives 32000; with no increment, the clock stream gets nothing.
        long bonus = TimeUnit.SECONDS.toMillis(pool.incrementSeconds);

        if (bonus > 0) {
            opponentClockSubject.onNext(time + bonus);
        }
        // The clock is pushed before the move, so a subscriber to both streams receives the new
        // clock value first.
        opponentMoveSubject.onNext(oppMove.toMoveKey());
    }

    @Override
    public boolean isOpponentConnected() {
        return false;
    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void offerDraw() {
    }

    @Override
    public void resume() {
    }

    public final boolean isStarted() {
        return startTime > 0;
    }

    @Override
    public void start() {
        if (isStarted()) {
            throw new IllegalStateException();
        }
        // Set before any emission, so a subscriber reacting to the join or start event already
        // sees isStarted true.
        startTime = System.currentTimeMillis();

        startSubject.onNext(new GameJoinInfo(gameId));

        Long baseTimeMillis = null;
        // UNLIMITED leaves baseTimeMillis null. Otherwise it is base plus one increment: for
        // example, 180 s base and 2 s increment give 182000.
        if (pool != GamePool.UNLIMITED) {
            baseTimeMillis = TimeUnit.SECONDS.toMillis(pool.baseSeconds + pool.incrementSeconds);
        }
        // increment and baseTime are computed for every pool, including UNLIMITED.
        long increment = TimeUnit.SECONDS.toMillis(pool.incrementSeconds);
        long baseTime = TimeUnit.SECONDS.toMillis(pool.baseSeconds);

        // Missing start data falls back to the standard starting position without moves
        List moves = startPosition == null || startPosition.moves == null
                ? EmptyList.INSTANCE
                : startPosition.moves;

        // The side matching playingAs is filled with UserData.GUEST and the other side with
        // opponent; both sides get identical clock settings.
        startedSubject.onNext(new Pair<>(
                new GameInfo(
                        gameId,
                        new GameStatus2.Running(startTime),
                        startPosition == null || startPosition.initialFen == null
                                ? "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
                                : startPosition.initialFen,
                        startPosition == null || startPosition.currentFen == null
                                ? "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
                                : startPosition.currentFen,
                        moves,
                        GameRules.STANDARD_CHESS,
                        false,
                        new GamePlayerInfo(
                                this.playingAs == PieceColor.WHITE
                                        ? UserData.GUEST
                                        : opponent,
                                PieceColor.WHITE,
                                baseTime,
                                increment,
                                baseTimeMillis),
                        new GamePlayerInfo(
                                this.playingAs == PieceColor.BLACK ? UserData.GUEST : opponent,
                                PieceColor.BLACK,
                                baseTime,
                                increment,
                                baseTimeMillis)),
                playingAs));
    }

    @Override
    public void abort() {
        // Reports an aborted game spanning startTime to now, with no winner.
        if (!isStarted()) {
            throw new IllegalStateException();
        }
        resultSubject.onNext(new GameEndInfo(
                gameId,
                new GameStatus2.Aborted(startTime, System.currentTimeMillis()),
                playingAs,
                null,
                null,
                24));
        // Resetting to 0 marks the session stopped, so later moves throw and start() may run
        // again.
        startTime = 0;
    }

    @Override
    public void resign() {
        // The resigning side is always the local player, so the color opposite playingAs wins.
        if (!isStarted()) {
            throw new IllegalStateException();
        }
        resultSubject.onNext(new GameEndInfo(
                gameId,
                new GameStatus2.Win(
                        startTime,
                        System.currentTimeMillis(),
                        playingAs.opposite(),
                        GameWinReason.RESIGNATION),
                playingAs,
                null,
                null,
                24));
        startTime = 0;
    }

    @Override
    public void syncState(GameState gameState,
                          long selfTime,
                          long oppTime) {
        checks.Preconditions.h(gameState, "gameState");
        if (!isStarted()) {
            throw new IllegalStateException();
        }
        // Cases follow the ordinal positions of GameState
        switch (gameState.ordinal()) {
            // Reordering or inserting GameState constants shifts these ordinals and changes the
            // result each state produces.
            case 1:
                resultSubject.onNext(new GameEndInfo(
                        gameId,
                        new GameStatus2.Draw(
                                startTime,
                                System.currentTimeMillis(),
                                GameDrawReason.FIFTY_MOVE_RULE),
                        playingAs,
                        null,
                        null,
                        24));
                startTime = 0;
                break;

            case 4:
                resultSubject.onNext(new GameEndInfo(
                        gameId,
                        new GameStatus2.Draw(
                                startTime,
                                System.currentTimeMillis(),
                                GameDrawReason.INSUFFICIENT_MATERIAL),
                        playingAs,
                        null,
                        null,
                        24));
                startTime = 0;
                break;

            case 5:
                resultSubject.onNext(new GameEndInfo(
                        gameId,
                        new GameStatus2.Draw(
                                startTime,
                                System.currentTimeMillis(),
                                GameDrawReason.THREEFOLD_REPETITION),
                        playingAs,
                        null,
                        null,
                        24));
                startTime = 0;
                break;

            // Ordinal 6 gives Black the checkmate win and ordinal 8 gives White; neither depends
            // on playingAs.
            case 6:
                resultSubject.onNext(new GameEndInfo(
                        gameId,
                        new GameStatus2.Win(
                                startTime,
                                System.currentTimeMillis(),
                                PieceColor.BLACK,
                                GameWinReason.CHECKMATE),
                        playingAs,
                        null,
                        null,
                        24));
                startTime = 0;
                break;

            // Ordinals 7 and 9 both end as stalemate.
            case 7:
            case 9:
                resultSubject.onNext(new GameEndInfo(
                        gameId,
                        new GameStatus2.Draw(
                                startTime,
                                System.currentTimeMillis(),
                                GameDrawReason.STALEMATE),
                        playingAs,
                        null,
                        null,
                        24));
                startTime = 0;
                break;

            case 8:
                resultSubject.onNext(new GameEndInfo(
                        gameId,
                        new GameStatus2.Win(
                                startTime,
                                System.currentTimeMillis(),
                                PieceColor.WHITE,
                                GameWinReason.CHECKMATE),
                        playingAs,
                        null,
                        null,
                        24));
                startTime = 0;
                break;

            // Any other ordinal is treated as a timeout, so one of the two clocks must be 0.
            default:
                // selfTime is checked first, so if both clocks are 0 the local player loses on
                // time.
                if (selfTime == 0) {
                    resultSubject.onNext(
                            buildResult(
                                    playingAs.opposite(),
                                    gameState));
                    startTime = 0;
                    break;
                }
                // With selfTime above 0, a nonzero oppTime means no clock ran out, and the call is
                // rejected.
                if (oppTime != 0) {
                    throw new IllegalArgumentException();
                }
                // The local player won on time. buildResult never turns this into a draw, because
                // both of its draw cases need winner to be the color opposite playingAs.
                resultSubject.onNext(buildResult(playingAs, gameState));
                startTime = 0;
                break;
        }
    }

    @Override
    public void applyMove(SimpleMove move, long time) {
        // Same checks and clock handling as makeMove, but applied to the local player's clock and
        // move streams; the move is forwarded unchanged.
        if (!isStarted()) {
            throw new IllegalStateException();
        }
        if (pool != GamePool.UNLIMITED && time <= 0) {
            throw new IllegalArgumentException();
        }

        long bonus = TimeUnit.SECONDS.toMillis(pool.incrementSeconds);

        if (bonus > 0) {
            userClockSubject.onNext(time + bonus);
        }
        userMoveSubject.onNext(move);
    }

    @Override
    public io.reactivex.Observable<GameJoinInfo> getJoinEvents() {
        return startEvents;
    }

    @Override
    public io.reactivex.Observable<Pair<GameInfo, PieceColor>> getTurnEvents() {
        return started;
    }

    @Override
    public io.reactivex.Observable<SimpleMove> getMoveEvents() {
        // Move events carry the local player's moves, while getLastMoveEvents carries the
        // opponent's.
        return userMoves;
    }

    @Override
    public io.reactivex.Observable<SimpleMove> getLastMoveEvents() {
        return opponentMoves;
    }

    @Override
    public io.reactivex.Observable<Long> getPlayerClock() {
        return userClock;
    }

    @Override
    public io.reactivex.Observable<Long> getOpponentClock() {
        return opponentClock;
    }

    @Override
    public io.reactivex.Observable<DrawOfferStatus> getDrawOfferStatus() {
        return drawOffers;
    }

    @Override
    public io.reactivex.Observable<User> getDrawOfferEvents() {
        // Completes at once without items, unlike getDrawOfferStatus, which never completes.
        return io.reactivex.Observable.empty();
    }

    @Override
    public io.reactivex.Observable<GameEndInfo> getEndEvents() {
        return results;
    }

    @Override
    public io.reactivex.Observable<GameStartResult> getError() {
        return errors;
    }

    @Override
    public io.reactivex.Observable<Pair<User, Boolean>> getOnlineStatus() {
        return playerReadySubject;
    }

    @Override
    public PieceColor getPlayingAs() {
        return playingAs;
    }

    @Override
    public List<SimpleMove> getMoves() {
        // Returns null when no start position was given, whereas start() substitutes an empty list
        // in that case.
        return startPosition == null ? null : startPosition.moves;
    }

    @Override
    public GamePool getPool() {
        return pool;
    }

    /**
     * Decides how a flag fall ends. It is a draw only when winner is the color opposite playingAs
     * and cause names playingAs as the superior side; every other combination is a clock win for
     * winner. For example, playingAs BLACK, winner WHITE and cause
     * DRAW_INSUFFICIENT_MATING_MATERIAL_BLACK_SUPERIOR give a Draw with
     * CLOCK_FLAG_VS_INSUFFICIENT_MATERIAL.
     */
    public final GameEndInfo buildResult(PieceColor winner, GameState cause) {
        GameStatus2 st;

        if (playingAs == PieceColor.WHITE
                && cause == GameState.DRAW_INSUFFICIENT_MATING_MATERIAL_WHITE_SUPERIOR
                && winner == PieceColor.BLACK
                ||
                playingAs == PieceColor.BLACK
                        && cause == GameState.DRAW_INSUFFICIENT_MATING_MATERIAL_BLACK_SUPERIOR
                        && winner == PieceColor.WHITE) {
            st = new GameStatus2.Draw(
                    startTime,
                    System.currentTimeMillis(),
                    GameDrawReason.CLOCK_FLAG_VS_INSUFFICIENT_MATERIAL);
        } else {
            st = new GameStatus2.Win(
                    startTime,
                    System.currentTimeMillis(),
                    winner,
                    GameWinReason.CLOCK_FLAG);
        }
        return new GameEndInfo(gameId, st, playingAs, null, null, 24);
    }
}
