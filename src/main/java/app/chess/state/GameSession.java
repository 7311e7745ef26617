/*
 * Contract shared by game sessions: observable streams for turns, moves, joins, draw offers, end
 * results, clocks, errors and the opponent's online status, plus actions to start, move, resign,
 * offer a draw, pause, resume, abort and sync state. stop is the only method with a default body,
 * and that body does nothing. FinishedGameSession implements the contract with mostly empty
 * streams and a start that replays join, turn and end events.
 */
package app.chess.state;

import com.torsaren.sdk.board.GameState;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.game.DrawOfferStatus;
import com.torsaren.sdk.model.GamePool;

import app.model.GameInfo;
import app.model.User;

import java.util.List;

import kotlin.Pair;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/** A game session with its event streams and player actions. */
public interface GameSession {

    @NotNull
    public Observable<Pair<GameInfo, PieceColor>> getTurnEvents();

    @NotNull
    public Observable<SimpleMove> getMoveEvents();

    @NotNull
    public Observable<Pair<User, Boolean>> getOnlineStatus();

    public void abort();

    public boolean isLocalPlayer();

    public void resign();

    /** Ends the session's connection when its game is finished or left; sessions without one have nothing to stop. */
    public default void stop() {
    }

    public void start();

    public GamePool getPool();

    @NotNull
    public Observable<GameStartResult> getError();

    /**
     * Takes a MoveInfo and a move time, unlike applyMove, which takes a SimpleMove and the time
     * left.
     */
    public void makeMove(MoveInfo move, long moveTimeMs);

    @NotNull
    public Observable<SimpleMove> getLastMoveEvents();

    @NotNull
    public Observable<GameJoinInfo> getJoinEvents();

    @NotNull
    public Observable<User> getDrawOfferEvents();

    /**
     * Receives a whole game state along with two clock values.
     */
    public void syncState(@NotNull GameState gameState, long clock0, long clock1);

    @NotNull
    public PieceColor getPlayingAs();

    @NotNull
    public String getStartFen();

    public boolean isActive();

    public void pause();

    public boolean isPaused();

    @NotNull
    public Observable<GameEndInfo> getEndEvents();

    @NotNull
    public Observable<DrawOfferStatus> getDrawOfferStatus();

    /**
     * Not annotated, unlike the stream getters.
     */
    public List<SimpleMove> getMoves();

    @NotNull
    public Observable<Long> getPlayerClock();

    public void resume();

    public void offerDraw();

    public void applyMove(SimpleMove move, long timeLeftMs);

    public boolean canResign();

    public boolean isDrawOfferable();

    public boolean isOpponentConnected();

    @NotNull
    public Observable<Long> getOpponentClock();
}
