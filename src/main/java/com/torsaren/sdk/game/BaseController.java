/*
 * Keeps a chess Board and a BoardState state machine and publishes the board's view state through
 * Rx subjects, each paired with an observable for subscribers. Input calls such as taps, drag
 * ends, promotion choices, navigation, undo and moves from either side change `state` through
 * setState and then usually run updateState$default. That method re-derives the turn, pieces,
 * selection, highlights and debug info from the board. A player's own move is first played on a
 * throwaway copy of the position and kept in lastMoveOverride until playMove applies the confirmed
 * move to the real board; opponent moves arrive through makeMove. An optional GameBoardController
 * is asked for permissions and told to redraw, flip, reset or load a board, and methods that call
 * checkNotDisposed throw once dispose has set the Cleared state.
 */
package com.torsaren.sdk.game;

import android.graphics.PointF;

import app.chess.state.BoardSnapshot;
import app.chess.state.BoardState;
import app.chess.state.GameBoardController;
import app.chess.state.MoveFinder;
import app.chess.state.MoveHistorySource;
import app.chess.state.MoveListProvider;
import app.chess.state.MoveResolver;
import app.chess.state.MoveSource;
import app.chess.state.PerformedMovesList;
import app.chess.state.PieceMoveSource;

import com.torsaren.sdk.board.BestMoveProvider;
import com.torsaren.sdk.board.Board;
import com.torsaren.sdk.board.EnginePersonality;
import com.torsaren.sdk.board.GameNavigationInfo;
import com.torsaren.sdk.board.MaterialAdvantage;
import com.torsaren.sdk.board.MoveDirection;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Opening;
import com.torsaren.sdk.board.PerformedMovesInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.PieceInfo;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.board.Square;
import com.torsaren.sdk.board.SquareHighlight;
import collectionutils.CollectionsHelper;


import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import collectionutils.CollectionsHelper;
import kotlin.collections.EmptyList;

import app.model.Optional;

import app.challenges.ChallengeViewHelpers;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;


import app.util2.ArrayUtils;

/**
 * Subclasses supply no abstract members in this file, so all of the turn and selection logic lives
 * in the final methods below.
 */
public abstract class BaseController {
    public final EnginePersonality personality;

    public final PublishSubject<Map<String, String>> debugInfoSubject = PublishSubject.create();
    public final Observable<Map<String, String>> debugInfo = debugInfoSubject;
    public final PublishSubject<String> logSubject = PublishSubject.create();
    public final Observable<String> log = logSubject;

    /**
     * Optional view-side collaborator; every use is null-checked, and a null controller counts as
     * granting the undo, redo and promotion permissions that are otherwise asked of it.
     */
    public GameBoardController boardController;

    /**
     * Starts as Idle, which is not Nothing, so the first updateState$default call evaluates the
     * turn instead of skipping it.
     */
    public BoardState state = BoardState.Idle.INSTANCE;
    /**
     * Replaced by loadPosition, which releases the old board first; temporary boards built in
     * executeMove are never stored here.
     */
    public Board board;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public final BehaviorSubject<PerformedMovesInfo> performedMovesSubject;
    public final Observable<PerformedMovesInfo> performedMoves;
    public final BehaviorSubject<Optional<Square>> checkedSquareSubject;
    public final Observable<Optional<Square>> checkedSquare;
    public final BehaviorSubject<Map<Square, SquareHighlight>> highlightsSubject;
    public final Observable<Map<Square, SquareHighlight>> highlights;
    public final BehaviorSubject<MaterialAdvantage> materialSubject;
    public final Observable<MaterialAdvantage> materialAdvantage;
    public final BehaviorSubject<Pair<List<MoveInfo>, Boolean>> validMovesSubject;
    public final Observable<Pair<List<MoveInfo>, Boolean>> validMoves;
    public final BehaviorSubject<Pair<List<PieceInfo>, PerformedMovesList>> piecesSubject;
    public final Observable<Triple<List<PieceInfo>, List<PieceInfo>, PerformedMovesList>> pieces;
    public final BehaviorSubject<Optional<Square>> selectedSquareSubject;
    public final Observable<Optional<Square>> selectedSquare;
    public final BehaviorSubject<PieceColor> playerColorSubject;
    public final Observable<PieceColor> playerColor;
    public final PublishSubject<Optional<Pair<Square, PointF>>> dragSubject;
    public final Observable<Optional<Pair<Square, PointF>>> drag;
    public final BehaviorSubject<Optional<Opening>> openingSubject;
    public final Observable<Optional<Opening>> opening;
    public final BehaviorSubject<String> fenSubject;
    public final Observable<String> fen;
    public final BehaviorSubject<String> lastFenSubject;
    public final Observable<String> lastFen;

    /**
     * Holds the player's move that has been shown on a temporary board but not yet confirmed;
     * updateHighlights prefers it over the board's last move, and playMove consumes it.
     */
    public MoveInfo lastMoveOverride;

    /** The square of a pending promotion (the promotion states are the BoardSnapshot ones), else empty. */
    public final BehaviorSubject<Optional<Square>> boardStateSubject = BehaviorSubject.createDefault(new Optional<>(null));
    public final Observable<Optional<Square>> boardState = boardStateSubject.hide();

    /**
     * The board is created before the subjects because several of their initial values (performed
     * moves, checked square, material, pieces, opening) are read from it.
     */
    public BaseController(String initialFen, List<SimpleMove> initialMoves, EnginePersonality enginePersonality) {
        checks.Preconditions.h(initialFen, "initialFen");
        checks.Preconditions.h(initialMoves, "initialMoves");

        this.personality = enginePersonality;

        board = createBoard(initialFen, initialMoves);

        this.performedMovesSubject = BehaviorSubject.createDefault(board.getAllPerformedMoves());
        this.performedMoves = performedMovesSubject.hide();
        this.checkedSquareSubject = BehaviorSubject.createDefault(new Optional<>(board.getCheckedSquare()));
        this.checkedSquare = checkedSquareSubject.hide();
        this.highlightsSubject = BehaviorSubject.createDefault(collectionutils.CollectionsHelper.H0());
        this.highlights = highlightsSubject.hide();
        this.materialSubject = BehaviorSubject.createDefault(board.getMaterialAdvantage());
        this.materialAdvantage = materialSubject.hide();
        this.validMovesSubject = BehaviorSubject.createDefault(new Pair<>(EmptyList.INSTANCE, false));
        this.validMoves = validMovesSubject.hide();
        // The null second element means the first pieces emission carries no move list to animate.
        this.piecesSubject = BehaviorSubject.createDefault(new Pair<>(board.getPiecesInfo(), null));

        // Each emission carries the previous and the new pieces with the moves that led there.
        this.pieces = piecesSubject.hide()
                .scan(new Triple<List<PieceInfo>, List<PieceInfo>, PerformedMovesList>(EmptyList.INSTANCE, EmptyList.INSTANCE, null),
                        (acc, update) -> new Triple<>(acc.getSecond(), update.getFirst(), update.getSecond()))
                .replay(1)
                .autoConnect(1, disposables::add);

        this.selectedSquareSubject = BehaviorSubject.createDefault(new Optional<>(null));
        this.selectedSquare = selectedSquareSubject.hide();
        // No default value, so getValue() returns null until setPlayerColor is called;
        // getPreMovesForPlayer and choosePromotion throw in that case.
        this.playerColorSubject = BehaviorSubject.create();
        this.playerColor = playerColorSubject.hide();
        this.dragSubject = PublishSubject.create();
        this.drag = dragSubject;
        this.openingSubject = BehaviorSubject.createDefault(new Optional<>(board.getOpening()));
        this.opening = openingSubject.hide();
        this.fenSubject = BehaviorSubject.createDefault(initialFen);
        this.fen = fenSubject.hide();
        this.lastFenSubject = BehaviorSubject.createDefault(initialFen);
        this.lastFen = lastFenSubject.hide();
    }

    /**
     * Bit 1 of the mask replaces the passed board with the controller's current board, which is
     * why callers pass null with mask 1.
     */
    public static void updateHighlights$default(BaseController baseController, Board board, int i, Object obj) {
        baseController.updateHighlights((i & 1) != 0 ? baseController.board : board);
    }

    /**
     * Central refresh after any board or state change. Mask bits reset arguments: 2 clears
     * performedMovesList, 4 sets z (clear selection) to false, 8 sets z2 (evaluate even when
     * finished) to false. For example, mask 14 resets all three, while loadPosition's mask 6 keeps
     * z2 = true and undo's mask 8 keeps z = true.
     */
    public static void updateState$default(BaseController baseController, Board board, PerformedMovesList performedMovesList, boolean z, boolean z2, int i, Object obj) {
        if ((i & 2) != 0) {
            performedMovesList = null;
        }
        if ((i & 4) != 0) {
            z = false;
        }
        if ((i & 8) != 0) {
            z2 = false;
        }

        // Pieces are always emitted, even for a temporary board, so a move played on a copy in
        // executeMove shows on screen before the real board changes.
        baseController.piecesSubject.onNext(new Pair<>(board.getPiecesInfo(), performedMovesList));

        BoardState previousState = baseController.state;
        SimpleMove moveToEmulate = null;

        // Turn and game-state logic runs only for the controller's own board; a temporary board
        // from executeMove skips it, along with the material, moves, opening and FEN emissions.
        if (board == baseController.board) {
            SimpleMove bestMove = null;
            // A finished game stays in Nothing on later refreshes unless z2 forces a fresh
            // evaluation, as loadPosition does.
            boolean isProcessingNotStarted = (previousState instanceof BoardState.Nothing) && !z2;

            if (!isProcessingNotStarted) {
                boolean gameFinished;
                // Ordinals 1 and 4..9 are the game states in which the game is over
                switch (baseController.board.getGameState().ordinal()) {
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        gameFinished = true;
                        break;
                    default:
                        gameFinished = false;
                        break;
                }

                // A finished game drops any drag and tells the controller the final game state.
                if (gameFinished) {
                    baseController.setState(BoardState.Nothing.INSTANCE);
                    baseController.dragSubject.onNext(new Optional<>(null));
                    GameBoardController boardController = baseController.boardController;
                    if (boardController != null) {
                        boardController.setGameState(baseController.board.getGameState());
                    }
                } else {
                    // When no colour has been set, getValue() is null, the comparison fails and
                    // the opponent branch is taken, where getPreMovesForPlayer then throws.
                    if (baseController.board.getCurrentPieceColor() == baseController.playerColorSubject.getValue()) {
                        // A premove that was waiting in a MoveSource state is captured here and
                        // played at the end of this method, after all emissions reflect the
                        // player's turn.
                        if (previousState instanceof MoveSource) {
                            bestMove = ((MoveSource) previousState).getMove();
                        }
                        moveToEmulate = bestMove;
                        baseController.setState(BoardState.Default.INSTANCE);
                    } else {
                        BoardState newState;
                        // state and previousState are still the same object here, so the cast is
                        // on the state just tested. A completed premove is kept as
                        // PreMoveReadyAlt; otherwise the player's premoves are computed afresh
                        // from the board.
                        if (baseController.state instanceof BoardState.PreMoveReady) {
                            BoardState.PreMoveReady readyState = (BoardState.PreMoveReady) previousState;
                            newState = new BoardState.PreMoveReadyAlt(readyState.move, readyState.preMoves);
                        } else {
                            newState = new BoardState.PreMoveIdle(baseController.getPreMovesForPlayer(baseController.board));
                        }
                        baseController.setState(newState);
                        // The controller is reset only when it is the opponent's turn and the
                        // board is at its newest move (empty redo stack), not while browsing
                        // history.
                        if (baseController.isOpponentMoving() && baseController.board.getRedoStackSize() == 0) {
                            GameBoardController controller = baseController.boardController;
                            if (controller != null) {
                                controller.reset();
                            }
                        }
                    }
                }
            }

            baseController.materialSubject.onNext(board.getMaterialAdvantage());
            baseController.performedMovesSubject.onNext(board.getAllPerformedMoves());
            baseController.openingSubject.onNext(new Optional<>(board.getOpening()));
            baseController.lastFenSubject.onNext(board.getFen());
        }

        // Selection is cleared when z is set (undo, navigation) or when the previous state held no
        // selected square; otherwise the old selection is kept by recomputing its moves for the
        // new position.
        if (z || !(previousState instanceof MoveHistorySource)) {
            baseController.clearDrag();
            baseController.setValidMoves(EmptyList.INSTANCE);
            baseController.selectedSquareSubject.onNext(new Optional<>(null));
        } else {
            BoardState currentState = baseController.state;
            if ((currentState instanceof BoardState.Default) || (currentState instanceof BoardState.PreMoveSelected) || (currentState instanceof BoardState.PreMoveIdle)) {
                // Re-running tryStartMove on the old square refreshes the valid moves and state
                // for the new position; if that square has no moves, the selection is dropped
                // there.
                baseController.tryStartMove(((MoveHistorySource) previousState).getSelectedSquare());
            } else {
                baseController.clearDrag();
                baseController.setValidMoves(EmptyList.INSTANCE);
                baseController.selectedSquareSubject.onNext(new Optional<>(null));
            }
        }

        // The checked square comes from the board passed in, so a temporary board can show check
        // before the move is confirmed.
        baseController.checkedSquareSubject.onNext(new Optional<>(board.getCheckedSquare()));

        GameBoardController controller = baseController.boardController;
        if (controller != null) {
            controller.flip();
        }
        GameBoardController boardController2 = baseController.boardController;
        if (boardController2 != null) {
            boardController2.redraw();
        }

        // Highlights are computed after the new state is set, because they depend on which state
        // subtype is current.
        baseController.updateHighlights(board);

        // Reads back the moves just emitted, or the older value when a temporary board skipped
        // that emission; the SAN list and index fall back to empty strings when missing.
        PerformedMovesInfo moves = baseController.performedMovesSubject.getValue();
        List<MoveInfo> list;
        String str = null;
        if (moves != null && (list = moves.moves) != null) {
            str = CollectionsHelper.d1(list, " ", null, null, 0, null, m -> m.san, 30);
        }
        PublishSubject<Map<String, String>> publishSubject = baseController.debugInfoSubject;
        // The last FEN entry always comes from the controller's own board, even when a temporary
        // board was passed in.
        Pair pair = new Pair("board_controller_last_fen", baseController.board.getFen());
        String str2 = "";
        if (str == null) {
            str = str2;
        }
        Pair pair2 = new Pair("board_controller_san_moves", str);
        if (moves != null) {
            String num = Integer.valueOf(moves.currentMoveIndex).toString();
            if (num != null) {
                str2 = num;
            }
        }
        publishSubject.onNext(collectionutils.CollectionsHelper.K0(pair, pair2, new Pair("board_controller_san_index", str2)));

        // The captured premove is executed last and only when z is false, so undo and navigation
        // never replay a pending premove.
        if (!z && moveToEmulate != null) {
            baseController.executeMove(moveToEmulate, null);
            GameBoardController controller2 = baseController.boardController;
            if (controller2 != null) {
                controller2.redraw();
            }
        }
    }

    /**
     * Mask bit 4 clears pointF and bit 8 sets z to true. A move that does not match one of the
     * board's valid moves from its source square by destination and promotion is ignored without
     * any change.
     */
    public static void performMoveOnBoard$default(BaseController baseController, Board board, SimpleMove simpleMove, PointF pointF, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            pointF = null;
        }
        if ((i & 8) != 0) {
            z = true;
        }

        boolean foundMatch = false;

        Iterator<MoveInfo> iterator = board.getValidMoves(simpleMove.srcSquare).iterator();
        while (iterator.hasNext()) {
            MoveInfo moveInfo = iterator.next();
            if (moveInfo.dstSquare == simpleMove.dstSquare &&
                moveInfo.promotionPiece == simpleMove.promotion) {
                foundMatch = true;
                break;
            }
        }
        if (foundMatch) {
            PerformedMovesList performedMovesList = null;

            baseController.logSubject.onNext(ChallengeViewHelpers.startBuilder("Performing move on board, fen=").append(board.getFen()).append(", move=").append(simpleMove).toString());
            // The running engine search is cancelled before the board changes, since its position
            // would no longer match.
            BestMoveProvider.INSTANCE.cancelSearch();
            MoveInfo moveInfo2 = board.doMove(simpleMove);
            if (z) {
                // With z set, the played MoveInfo is wrapped in a forward PerformedMovesList so
                // the pieces emission can animate it, with pointF as the drag position it started
                // from.
                performedMovesList = new PerformedMovesList(ArrayUtils.listOf(moveInfo2), false, pointF, 2);
            }
            // Mask 12 resets z and z2 to false, so the selection survives where possible and a
            // finished state is not re-evaluated.
            updateState$default(baseController, board, performedMovesList, false, false, 12, null);
        }
    }

    public final void promoteRook() {
        checkNotDisposed();
        choosePromotion(Piece.WHITE_ROOK, Piece.BLACK_ROOK);
    }

    public final void publishDebugInfo(Map<String, String> map) {
        checks.Preconditions.h(map, "debugInfo");
        this.debugInfoSubject.onNext(map);
    }

    public final void clearDrag() {
        this.dragSubject.onNext(new Optional<>(null));
    }

    /**
     * Releases the current board before replacing it; the controller is then given the new board,
     * and the update runs with z2 = true so even a finished game is re-evaluated.
     */
    public final void loadPosition(String fen, List<SimpleMove> moves) {
        checks.Preconditions.h(fen, "fen");
        checks.Preconditions.h(moves, "moves");

        board.release();
        board = createBoard(fen, moves);
        fenSubject.onNext(fen);

        GameBoardController controller = boardController;
        if (controller != null) {
            controller.loadBoard(board);
        }

        lastMoveOverride = null;
        updateState$default(this, board, null, false, true, 6, null);
    }

    /**
     * Every state change publishes the square of a pending promotion (or empty) and a readable
     * state name to the debug info. Only the listed subtypes are accepted; any other BoardState
     * throws NoWhenBranchMatchedException, so a new state class needs a branch here.
     */
    public final void setState(BoardState boardState) {
        state = boardState;
        boardStateSubject.onNext(new Optional<>(boardState instanceof BoardSnapshot ? ((BoardSnapshot) boardState).getToSquare() : null));

        String stateName;
        if (boardState instanceof BoardState.Nothing) {
            stateName = "Finished";
        } else if (boardState instanceof BoardState.Cleared) {
            stateName = "Disposed";
        } else if (boardState instanceof BoardState.Idle) {
            stateName = "Idle";
        } else if (boardState instanceof BoardState.Dragging) {
            stateName = "PlayerMovePromotion";
        } else if (boardState instanceof BoardState.Default) {
            stateName = "PlayerMove";
        } else if (boardState instanceof BoardState.PreMoveSelected) {
            stateName = "PlayerMovedWaitingForAck";
        } else if (boardState instanceof BoardState.PreMoveIdle) {
            stateName = "OpponentMove";
        } else if (boardState instanceof BoardState.Selected) {
            stateName = "PlayerMoveSrcSquareChosen";
        } else if (boardState instanceof BoardState.PreMoveDraggingAlt) {
            stateName = "OpponentMovePreMovePromotion";
        } else if (boardState instanceof BoardState.PreMoveReadyAlt) {
            stateName = "OpponentMovePreMoveCompleted";
        } else if (boardState instanceof BoardState.PreMovePromoting) {
            stateName = "PlayerMovedWaitingForAckPreMovePromotion";
        } else if (boardState instanceof BoardState.PreMoveDragging) {
            stateName = "PlayerMovedWaitingForAckPreMoveSrcSquareChosen";
        } else if (boardState instanceof BoardState.PreMoveReady) {
            stateName = "PlayerMovedWaitingForAckPreMoveCompleted";
        } else if (boardState instanceof BoardState.PreMoveSelectedAlt) {
            stateName = "OpponentMovePreMoveSrcSquareChosen";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.debugInfoSubject.onNext(CollectionsHelper.a0(new Pair<>("board_controller_state", stateName)));
    }

    /**
     * The flag sent with the moves is true when the current state holds a selected square from the
     * move history, so callers must set the state before calling this.
     */
    public final void setValidMoves(List<MoveInfo> moves) {
        this.validMovesSubject.onNext(new Pair<>(moves, this.state instanceof MoveHistorySource));
    }

    /**
     * Called at the start of most public operations so that any use after dispose() fails fast
     * with IllegalStateException.
     */
    public final void checkNotDisposed() {
        if (this.state instanceof BoardState.Cleared) {
            throw new IllegalStateException("Already disposed");
        }
    }

    /**
     * Undo needs the controller, when present, to allow it and the state to allow navigation; it
     * removes one move and emits the removed moves as a backward list, with z = true so the
     * selection is cleared.
     */
    public final void undo() {
        checkNotDisposed();
        GameBoardController controller = boardController;
        if (!(controller != null && !controller.canUndo()) && canNavigate()) {
            BestMoveProvider.INSTANCE.cancelSearch();
            List<MoveInfo> moves = board.undoMove(1);
            updateState$default(this, board, new PerformedMovesList(moves, true, null, 4), true, false, 8, null);
        }
    }

    /**
     * Later puts overwrite earlier ones on the same square: selection first, then the last move,
     * then a pending premove, then the controller's hint. For example, if the last move ended on
     * the selected square, that square shows LAST_MOVE.
     */
    public final void updateHighlights(Board board) {
        Map<Square, SquareHighlight> highlights = new HashMap<>();

        BoardState previousState = state;
        if (previousState instanceof BoardState.Selected) {
            highlights.put(((BoardState.Selected) previousState).square, SquareHighlight.SELECTED_TO_MOVE);
        } else if (previousState instanceof MoveHistorySource) {
            highlights.put(((MoveHistorySource) previousState).getSelectedSquare(), SquareHighlight.SELECTED_TO_PREMOVE);
        }

        // A move shown on a temporary board but not yet confirmed takes precedence over the real
        // board's last move.
        MoveInfo lastMove = lastMoveOverride;
        if (lastMove == null) {
            lastMove = board.getLastMoveInfo();
        }

        if (lastMove != null) {
            highlights.put(lastMove.srcSquare, SquareHighlight.LAST_MOVE);
            Square castlingSquare = lastMove.castlingSrcSquare;
            // For castling the second highlight goes to castlingSrcSquare instead of the
            // destination.
            highlights.put(castlingSquare != null ? castlingSquare : lastMove.dstSquare, SquareHighlight.LAST_MOVE);
        }

        if (previousState instanceof MoveSource) {
            SimpleMove move = ((MoveSource) previousState).getMove();
            if (move != null) {
                highlights.put(move.srcSquare, SquareHighlight.SELECTED_TO_PREMOVE);
                highlights.put(move.dstSquare, SquareHighlight.SELECTED_TO_PREMOVE);
            }
        }

        GameBoardController controller = boardController;
        if (controller != null) {
            Pair<SimpleMove, Boolean> pendingMove = controller.getPendingMove();
            if (pendingMove != null) {
                SimpleMove move = pendingMove.getFirst();
                boolean second = pendingMove.getSecond();

                // A controller hint never replaces the SELECTED_TO_MOVE mark on the source square,
                // and the destination is marked only when the pair's second value is true.
                if (highlights.get(move.srcSquare) != SquareHighlight.SELECTED_TO_MOVE) {
                    highlights.put(move.srcSquare, SquareHighlight.MOVE_HINT);
                }
                if (second) {
                    highlights.put(move.dstSquare, SquareHighlight.MOVE_HINT);
                }
            }
        }

        this.highlightsSubject.onNext(highlights);
    }

    /**
     * Navigation is allowed on either side's turn and after the game has finished, but not during
     * promotion choices, while waiting for a move to be acknowledged, or in Idle or Cleared.
     */
    public final boolean canNavigate() {
        return isPlayerMoving() || isOpponentMoving() || state instanceof BoardState.Nothing;
    }

    /**
     * Leaves a pending promotion by returning to the state the snapshot chose; when the snapshot
     * recorded a drag point, the drag is re-emitted at its source square so the piece reappears
     * under the pointer.
     */
    public final void endDrag() {
        checkNotDisposed();

        BoardSnapshot snapshot = null;
        if (state instanceof BoardSnapshot) {
            snapshot = (BoardSnapshot) state;
        }

        if (snapshot == null) return;

        setState(snapshot.getSelectedMove());
        setValidMoves(EmptyList.INSTANCE);
        selectedSquareSubject.onNext(new Optional<>(null));

        PointF point = snapshot.getPoint();
        if (point != null) {
            dragSubject.onNext(new Optional<>(new Pair<>(snapshot.getFromSquare(), point)));
        }

        updateHighlights$default(this, null, 1, null);
    }

    /**
     * Logs the request before building, so a failing FEN or move list still shows up in the log; a
     * null board from the factory becomes IllegalArgumentException.
     */
    public final Board createBoard(String fen, List<SimpleMove> moves) {
        Board board;
        logSubject.onNext("Creating board, fen=" + fen + ", moves=" + moves);
        Board createdBoard = Board.Factory.fromFenWithMoves(fen, moves);
        if (createdBoard != null) {
            board = createdBoard;
        } else {
            throw new IllegalArgumentException();
        }
        return board;
    }

    /**
     * checkNotDisposed makes a second dispose throw. Cleared is set first so that calls arriving
     * during teardown also fail, then the search, board and subscriptions are released and the
     * three debug entries are cleared.
     */
    public void dispose() {
        checkNotDisposed();

        setState(BoardState.Cleared.INSTANCE);
        BestMoveProvider.INSTANCE.cancelSearch();
        board.release();
        disposables.dispose();

        debugInfoSubject.onNext(CollectionsHelper.a0(new Pair<>("board_controller_last_fen", "")));
        debugInfoSubject.onNext(CollectionsHelper.a0(new Pair<>("board_controller_san_moves", "")));
        debugInfoSubject.onNext(CollectionsHelper.a0(new Pair<>("board_controller_san_index", "")));
    }

    /**
     * Keeps the current state, so a finished game stays in Nothing; mask 14 leaves all arguments
     * at their defaults.
     */
    public final void refresh() {
        checkNotDisposed();
        lastMoveOverride = null;
        updateState$default(this, board, null, false, false, 14, null);
    }

    /**
     * Starts the game afresh from Idle; the update then sets the player's or the opponent's turn.
     */
    public final void restart() {
        checkNotDisposed();

        // Setting Idle before the update lets the turn be re-evaluated even when the game had
        // finished, unlike refresh.
        BestMoveProvider.INSTANCE.cancelSearch();
        clearDrag();
        setState(BoardState.Idle.INSTANCE);
        lastMoveOverride = null;
        updateState$default(this, board, null, false, false, 14, null);
    }

    /**
     * Counts the moves last emitted by performedMovesSubject, or 0 when there are none.
     */
    public final int getMoveCount() {
        PerformedMovesInfo info = performedMovesSubject.getValue();
        if (info != null) {
            List<MoveInfo> moves = info.moves;
            if (moves != null) {
                return moves.size();
            }
        }
        return 0;
    }

    /**
     * Requires setPlayerColor to have been called; otherwise it throws IllegalArgumentException.
     */
    public final List<MoveInfo> getPreMovesForPlayer(Board board) {
        PieceColor color = playerColorSubject.getValue();
        if (color == null) {
            throw new IllegalArgumentException();
        }
        return board.getPreMoves(color);
    }

    public final int getRedoCount() {
        return board.getRedoStackSize();
    }

    public final boolean isOpponentMoving() {
        return (state instanceof BoardState.PreMoveIdle) ||
               (state instanceof BoardState.PreMoveSelectedAlt) ||
               (state instanceof BoardState.PreMoveDraggingAlt) ||
               (state instanceof BoardState.PreMoveReadyAlt);
    }

    public final boolean isPlayerMoving() {
        return (state instanceof BoardState.Default) ||
               (state instanceof BoardState.Selected) ||
               (state instanceof BoardState.Dragging);
    }

    public final void goBack() {
        if (!canNavigate()) {
            return;
        }
        // Index -1 lies below any current index of 0 or more, so navigateTo treats it as a move
        // back.
        navigateTo(-1);
    }

    /**
     * Jumps to a move index in the history when navigation is allowed. For example, with current
     * index 5, index 3 needs the controller to allow undo, index 7 needs a non-null controller
     * allowing redo, and index 5 does nothing; with no controller only forward moves are refused.
     */
    public final void navigateTo(int index) {
        checkNotDisposed();

        if (!canNavigate()) {
            return;
        }

        PerformedMovesInfo performedMoves = performedMovesSubject.getValue();
        checks.Preconditions.f(performedMoves);

        PerformedMovesInfo performedMovesInfo = performedMoves;
        int currentMoveIndex = performedMovesInfo.currentMoveIndex;

        // Going back needs the controller to allow undo, going forward needs it to allow redo
        boolean movingBack = index < currentMoveIndex;
        if (!(movingBack && boardController != null && boardController.canUndo())) {
            if (index <= currentMoveIndex) {
                return;
            }
            if (boardController == null) {
                return;
            }
            if (!boardController.canRedo()) {
                return;
            }
        }

        BestMoveProvider.INSTANCE.cancelSearch();
        GameNavigationInfo navigationInfo = board.navigateToMoveIndex(index);
        boolean backward = navigationInfo.direction == MoveDirection.BACKWARD;
        // The direction reported by the board, not the index comparison, decides whether the
        // emitted move list is marked as backward; z = true clears any selection.
        updateState$default(this, board, new PerformedMovesList(navigationInfo.moves, backward, null, 4), true, false, 8, null);
    }

    public final void goForward() {
        if (!canNavigate()) {
            return;
        }

        PerformedMovesInfo performedMoves = performedMovesSubject.getValue();
        checks.Preconditions.f(performedMoves);

        PerformedMovesInfo performedMovesInfo = performedMoves;

        // Jumps straight to the newest move, and only when the current index is not already the
        // last one.
        if (performedMovesInfo.currentMoveIndex != performedMovesInfo.moves.size() - 1) {
            PerformedMovesInfo reloadedMoves = performedMovesSubject.getValue();
            checks.Preconditions.f(reloadedMoves);
            navigateTo(reloadedMoves.moves.size() - 1);
        }
    }

    public final void setPlayerColor(PieceColor pieceColor) {
        checks.Preconditions.h(pieceColor, "color");
        playerColorSubject.onNext(pieceColor);
    }

    /**
     * Handles a tap: it passes only when the controller, if present, accepts the tap as legal from
     * the selected square and, while the state provides a move list, is interactive. It returns
     * true only when the tap selected a square with at least one move.
     */
    public final boolean onSquareTapped(Square square, PointF pointF) {
        checks.Preconditions.h(square, "square");
        checkNotDisposed();

        BoardState previousState = state;
        MoveFinder moveFinder = previousState instanceof MoveFinder ? (MoveFinder) previousState : null;
        Square selectedSquare = moveFinder != null ? moveFinder.getSelectedSquare() : null;

        GameBoardController controller = boardController;
        if (controller == null || controller.isLegalMove(square, selectedSquare)) {
            controller = boardController;
            if (controller == null || controller.isInteractive() || !(state instanceof MoveListProvider)) {
                BoardState state = this.state;
                // In a state that has no square selected, the tap starts a selection.
                if (state instanceof MoveResolver) {
                    return tryStartMove(square);
                }
                if (state instanceof MoveFinder) {
                    MoveFinder finder = (MoveFinder) state;
                    boolean isHistory = finder instanceof MoveHistorySource;
                    MoveHistorySource historySource = isHistory ? (MoveHistorySource) finder : null;

                    Iterable moves = historySource != null ? historySource.getMoveList() : null;
                    if (moves == null) {
                        moves = EmptyList.INSTANCE;
                    }

                    if (pointF != null && isHistory) {
                        dragSubject.onNext(new Optional<>(new Pair<>(finder.getSelectedSquare(), pointF)));
                    }

                    // Tapping the selected square again drops the selection and returns to the
                    // state the finder proposes.
                    if (square == finder.getSelectedSquare()) {
                        setState(finder.getBestMove());
                        setValidMoves(EmptyList.INSTANCE);
                        updateHighlights$default(this, null, 1, null);
                    } else {
                        Iterable<MoveInfo> legalMoves = finder.getLegalMoves();
                        ArrayList<MoveInfo> matchingMoves = new ArrayList<>();
                        for (MoveInfo moveInfo : legalMoves) {
                            if (moveInfo.dstSquare == square) {
                                matchingMoves.add(moveInfo);
                            }
                        }

                        // No legal move ends on the tapped square, so the tap selects another
                        // piece: board moves on the player's turn, or premoves from the history
                        // list otherwise. With none, the selection is dropped.
                        if (matchingMoves.isEmpty()) {
                            List<MoveInfo> validMoves;
                            if (finder instanceof BoardState.Selected) {
                                validMoves = board.getValidMoves(square);
                            } else {
                                ArrayList<MoveInfo> filteredMoves = new ArrayList<>();
                                for (Object move : moves) {
                                    if (((MoveInfo) move).srcSquare == square) {
                                        filteredMoves.add((MoveInfo) move);
                                    }
                                }
                                validMoves = filteredMoves;
                            }

                            if (validMoves.isEmpty()) {
                                setState(finder.getBestMove());
                                setValidMoves(EmptyList.INSTANCE);
                            } else {
                                setState(finder.resolveMove(square, validMoves));
                                setValidMoves(validMoves);
                            }
                            updateHighlights$default(this, null, 1, null);
                            return !validMoves.isEmpty();
                        } else if (matchingMoves.size() == 1) {
                            setValidMoves(EmptyList.INSTANCE);
                            if (finder instanceof BoardState.Selected) {
                                executeMove(((MoveInfo) CollectionsHelper.V0(matchingMoves)).toMoveKey(), pointF);
                            } else if (finder instanceof MoveHistorySource) {
                                setState(((MoveHistorySource) finder).getMoveFrom(square));
                                updateHighlights$default(this, null, 1, null);
                            } else {
                                throw new IllegalStateException();
                            }
                        } else if (matchingMoves.size() == 4) {
                            setValidMoves(EmptyList.INSTANCE);
                            setState(finder.resolveMoveAt(square, matchingMoves, pointF));
                            selectedSquareSubject.onNext(new Optional<>(square));
                        } else {
                            throw new IllegalStateException("Unexpected count of valid moves");
                        }
                    }
                } else if (state instanceof BoardSnapshot) {
                    endDrag();
                }
            }
        }
        return false;
    }

    /**
     * The cast requires the current state to be a MoveResolver, or it throws ClassCastException.
     * On the player's turn it uses the board's valid moves; in a move-list state it uses the
     * listed moves from that square, but only with an empty redo stack, and otherwise it returns
     * false.
     */
    public final boolean tryStartMove(Square square) {
        MoveResolver boardState = (MoveResolver) state;
        List<MoveInfo> validMoves;
        if (boardState instanceof BoardState.Default) {
            validMoves = board.getValidMoves(square);
        } else if (boardState instanceof MoveListProvider && board.getRedoStackSize() == 0) {
            Iterable<MoveInfo> moves = ((MoveListProvider) boardState).getMoves();
            ArrayList<MoveInfo> filteredMoves = new ArrayList<>();
            for (MoveInfo moveInfo : moves) {
                if (moveInfo.srcSquare == square) {
                    filteredMoves.add(moveInfo);
                }
            }
            validMoves = filteredMoves;
        } else {
            return false;
        }

        // A square with no moves clears the drag and the valid moves without changing state.
        if (validMoves.isEmpty()) {
            dragSubject.onNext(new Optional<>(null));
            setValidMoves(EmptyList.INSTANCE);
            return false;
        }

        setState(boardState.findMove(square, validMoves));
        setValidMoves(validMoves);
        updateHighlights$default(this, null, 1, null);
        return true;
    }

    /**
     * Plays the player's move only when it is one of the board's valid moves. The real board is
     * untouched: the move is shown on a temporary copy, then the state waits for confirmation in
     * PreMoveSelected.
     */
    public final void executeMove(SimpleMove simpleMove, PointF pointF) {
        boolean foundMatch = false;

        for (MoveInfo moveInfo : board.getValidMoves(simpleMove.srcSquare)) {
            if (moveInfo.srcSquare == simpleMove.srcSquare &&
                moveInfo.dstSquare == simpleMove.dstSquare &&
                moveInfo.promotionPiece == simpleMove.promotion) {
                foundMatch = true;
                break;
            }
        }

        if (!foundMatch) return;

        BoardState previousState = state;
        GameBoardController boardController = this.boardController;
        if (boardController != null) {
            boardController.cancelMove();
        }

        // Cancelling the move may have changed the state; then the move is dropped
        if (!checks.Preconditions.a(state, previousState)) return;

        // The copy is built from the FEN alone, without move history, and is released once the
        // override move and premoves have been read from it.
        Board tempBoard = createBoard(board.getFen(), EmptyList.INSTANCE);
        performMoveOnBoard$default(this, tempBoard, simpleMove, pointF, false, 8, null);
        lastMoveOverride = tempBoard.getLastMoveInfo();
        // Premoves are computed on the copy, after the move, because that is the position the
        // player will premove from.
        List<MoveInfo> preMoves = getPreMovesForPlayer(tempBoard);

        tempBoard.release();
        setState(new BoardState.PreMoveSelected(preMoves));
        dragSubject.onNext(new Optional<>(null));

        GameBoardController controller = this.boardController;
        if (controller != null) {
            // The controller is told which move was chosen, once the state and drag have already
            // been updated.
            controller.selectMove(simpleMove);
        }
    }

    /**
     * Applies the opponent's move to the real board, but only during the opponent's turn; with
     * mask 4 the drag point is cleared and z stays true, so the move is animated.
     */
    public final void makeMove(SimpleMove simpleMove) {
        checks.Preconditions.h(simpleMove, "move");
        BoardState boardState = state;
        if (!(boardState instanceof BoardState.PreMoveIdle ||
            boardState instanceof BoardState.PreMoveSelectedAlt ||
            boardState instanceof BoardState.PreMoveDraggingAlt ||
            boardState instanceof BoardState.PreMoveReadyAlt)) {
            return;
        }
        performMoveOnBoard$default(this, board, simpleMove, null, true, 4, null);
    }

    /**
     * Applies a confirmed player move while the player is moving or waiting for acknowledgement;
     * other states ignore it.
     */
    public final void playMove(SimpleMove simpleMove) {
        BoardState boardState = state;
        if (boardState instanceof BoardState.Default ||
            boardState instanceof BoardState.Selected ||
            boardState instanceof BoardState.Dragging ||
            boardState instanceof BoardState.PreMoveSelected ||
            boardState instanceof BoardState.PreMoveDragging ||
            boardState instanceof BoardState.PreMovePromoting ||
            boardState instanceof BoardState.PreMoveReady) {
            MoveInfo bestMove = lastMoveOverride;
            SimpleMove bestMoveKey = bestMove != null ? bestMove.toMoveKey() : null;
            lastMoveOverride = null;
            // lastMoveOverride is consumed here, and the result of checking its key against the
            // incoming move is negated to decide whether performMoveOnBoard builds an animation
            // list; a move already shown on the temporary board is applied without a move list.
            performMoveOnBoard$default(this, board, simpleMove, null, !checks.Preconditions.a(bestMoveKey, simpleMove), 4, null);
        }
    }

    /**
     * Completes a pending promotion with the piece for the player's colour. It does nothing if the
     * controller refuses promotion or no snapshot is pending, and throws if no colour is set or no
     * snapshot move matches.
     */
    public final void choosePromotion(Piece whitePromotion, Piece blackPromotion) {
        GameBoardController boardController = this.boardController;
        if (boardController != null && !boardController.canPromote()) return;

        BoardState previousState = state;
        BoardSnapshot snapshot = previousState instanceof BoardSnapshot ? (BoardSnapshot) previousState : null;
        if (snapshot == null) return;

        setValidMoves(EmptyList.INSTANCE);
        selectedSquareSubject.onNext(new Optional<>(null));

        PieceColor playerColor = playerColorSubject.getValue();
        if (playerColor == null) {
            throw new IllegalStateException();
        }

        Piece promotion = playerColor == PieceColor.WHITE ? whitePromotion : blackPromotion;

        for (MoveInfo moveInfo : snapshot.getMoves()) {
            if (moveInfo.srcSquare == snapshot.getFromSquare() &&
                moveInfo.dstSquare == snapshot.getToSquare() &&
                moveInfo.promotionPiece == promotion) {

                // A drag-based promotion executes the move at once; a premove promotion only moves
                // to the next premove state.
                if (snapshot instanceof BoardState.Dragging) {
                    executeMove(moveInfo.toMoveKey(), snapshot.getPoint());
                } else if (snapshot instanceof PieceMoveSource) {
                    BoardState nextState = ((PieceMoveSource) snapshot).getPieceMove(promotion);
                    setState(nextState);
                    updateHighlights$default(this, null, 1, null);
                } else {
                    throw new IllegalStateException();
                }
                return;
            }
        }
        // Reached only when no move of the snapshot has its squares and the chosen piece.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final void promoteBishop() {
        checkNotDisposed();
        choosePromotion(Piece.WHITE_BISHOP, Piece.BLACK_BISHOP);
    }

    public final void promoteKnight() {
        checkNotDisposed();
        choosePromotion(Piece.WHITE_KNIGHT, Piece.BLACK_KNIGHT);
    }

    public final void promoteQueen() {
        checkNotDisposed();
        choosePromotion(Piece.WHITE_QUEEN, Piece.BLACK_QUEEN);
    }
}
