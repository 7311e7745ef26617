/*
 * A GameSession for a game that has already ended, built only from its GameInfo and the local
 * color. The player and opponent are chosen by color. Move, clock and draw-offer streams are
 * empty, online status gives one value marking the opponent online, and the error stream never
 * emits. start can run only once and sends a join event, a turn event and an end event, in that
 * order, through PublishSubjects, so only subscribers already attached see them. Moving through
 * applyMove throws, while makeMove, resign, offerDraw, pause and resume do nothing.
 */
package app.chess.state;

import com.torsaren.sdk.board.GameState;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.game.DrawOfferStatus;
import com.torsaren.sdk.model.GamePool;

import app.model.GameInfo;
import app.model.GamePlayerInfo;
import app.model.User;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableNever;

import extensions.GameEndInfos;

import checks.Preconditions;

public final class FinishedGameSession implements GameSession {

    public final String startFen;
    public final GamePool pool;
    public final GameInfo game;
    public final GamePlayerInfo player;
    public final PieceColor playingAs;
    public final List<SimpleMove> moves;
    public final Observable<Long> clock;
    public final Observable<Long> opponentClock;
    public final Observable<SimpleMove> currentMove;
    public final Observable<SimpleMove> previousMove;
    public final Observable<DrawOfferStatus> drawOffer;
    public final Observable<GameStartResult> errors;
    public final Observable<Pair<User, Boolean>> onlineStatus;
    public final PublishSubject<GameJoinInfo> joinEvents;
    public final Observable<GameJoinInfo> joinEventsObs;
    public final PublishSubject<Pair<GameInfo, PieceColor>> turnEvents;
    public final Observable<Pair<GameInfo, PieceColor>> turnEventsObs;
    public final PublishSubject<GameEndInfo> endEvents;
    public final Observable<GameEndInfo> endEventsObs;
    public final boolean canResign;
    public final boolean active;

    /**
     * Guards start so the three events are sent at most once.
     */
    public boolean started;

    public FinishedGameSession(PieceColor local, GameInfo gameInfo) {
        this.game = gameInfo;

        PieceColor white = PieceColor.WHITE;
        // Any color other than WHITE picks the black player's info.
        this.player = (local == white) ? gameInfo.whitePlayerInfo : gameInfo.blackPlayerInfo;
        GamePlayerInfo opponent = (local.opposite() == white) ? gameInfo.whitePlayerInfo : gameInfo.blackPlayerInfo;

        // Finished games never emit moves, clock ticks or draw offers
        this.drawOffer = (Observable<DrawOfferStatus>) (Observable) ObservableEmpty.INSTANCE;
        // Each assignment reuses the field before it, so all five streams are the same empty
        // instance and complete at once on subscribe.
        this.currentMove = (Observable<SimpleMove>) (Observable) drawOffer;
        this.clock = (Observable<Long>) (Observable) currentMove;
        this.previousMove = (Observable<SimpleMove>) (Observable) clock;
        this.opponentClock = (Observable<Long>) (Observable) previousMove;
        // One value then completion: the opponent's user paired with TRUE.
        this.onlineStatus = new io.reactivex.internal.operators.observable.ObservableJust<>(new Pair<>(opponent.user, Boolean.TRUE));
        this.joinEvents = PublishSubject.create();
        this.joinEventsObs = joinEvents;
        this.turnEvents = PublishSubject.create();
        this.turnEventsObs = turnEvents;
        this.endEvents = PublishSubject.create();
        this.endEventsObs = endEvents;
        // Unlike the empty streams, this one never emits and never completes.
        this.errors = (Observable<GameStartResult>) (Observable) ObservableNever.INSTANCE;
        this.canResign = false;
        this.active = false;

        // playingAs is read from the chosen player's own color field.
        playingAs = player.color;
        moves = gameInfo.moves;

        GamePool.Companion companion = GamePool.Companion;
        // Base and increment go from milliseconds to whole seconds by integer division; for
        // example 180000 and 2000 look up 180 and 2, and 1500 ms becomes 1.
        long millisPerSecond = 1000;
        GamePool pool = companion
                .findByTimeControl((int) (player.timeBaseMs / millisPerSecond), (int) (player.timeIncrementMs / millisPerSecond));
        // A time control with no matching pool falls back to UNLIMITED, so pool is never null.
        if (pool == null) {
            pool = GamePool.UNLIMITED;
        }
        this.pool = pool;
        this.startFen = gameInfo.initialFen;
    }

    @Override
    public Observable<SimpleMove> getMoveEvents() {
        return currentMove;
    }

    @Override
    public Observable<SimpleMove> getLastMoveEvents() {
        return previousMove;
    }

    @Override
    public Observable<GameJoinInfo> getJoinEvents() {
        return joinEventsObs;
    }

    @Override
    public Observable<DrawOfferStatus> getDrawOfferStatus() {
        return drawOffer;
    }

    @Override
    public Observable<User> getDrawOfferEvents() {
        return (Observable<User>) (Observable) ObservableEmpty.INSTANCE;
    }

    @Override
    public Observable<GameEndInfo> getEndEvents() {
        return endEventsObs;
    }

    @Override
    public String getStartFen() {
        return startFen;
    }

    @Override
    public PieceColor getPlayingAs() {
        return playingAs;
    }

    @Override
    public GamePool getPool() {
        return pool;
    }

    @Override
    public Observable<Pair<GameInfo, PieceColor>> getTurnEvents() {
        return turnEventsObs;
    }

    @Override
    public List<SimpleMove> getMoves() {
        return moves;
    }

    @Override
    public Observable<Pair<User, Boolean>> getOnlineStatus() {
        return onlineStatus;
    }

    @Override
    public Observable<Long> getPlayerClock() {
        return clock;
    }

    @Override
    public Observable<Long> getOpponentClock() {
        return opponentClock;
    }

    @Override
    public Observable<GameStartResult> getError() {
        return errors;
    }

    @Override
    public void abort() {
    }

    @Override
    public void start() {
        // A second call throws IllegalStateException before anything is emitted.
        if (started) {
            throw new IllegalStateException();
        }
        started = true;

        // Order is join, then turn, then end, each on its own PublishSubject.
        joinEvents.onNext(new GameJoinInfo(game.id));
        turnEvents.onNext(new Pair<>(game, player.color));
        PublishSubject<GameEndInfo> endEvents = this.endEvents;
        GameEndInfo endInfo = GameEndInfos.endInfoFor(game, player.color);
        // If no end info can be derived this throws, after the join and turn events have already
        // gone out.
        Preconditions.checkNotNull(endInfo);
        endEvents.onNext(endInfo);
    }

    @Override
    public void applyMove(SimpleMove move, long timeLeftMs) {
        // This throws, whereas makeMove returns without doing anything.
        throw new IllegalStateException("Finished games does not support moving");
    }

    @Override
    public void syncState(GameState gameState, long clock0, long clock1) {
        // Only the game state is checked for null; both clock values are ignored.
        Preconditions.checkParameterIsNotNull(gameState, "gameState");
    }

    @Override
    public boolean canResign() {
        return canResign;
    }

    @Override
    public void resign() {

    }

    @Override
    public boolean isDrawOfferable() {
        return false;
    }

    @Override
    public void offerDraw() {

    }

    @Override
    public void makeMove(MoveInfo move, long moveTimeMs) {

    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isOpponentConnected() {
        return false;
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
