/*
 * Two unrelated jobs share this class. apply runs the stored SQL as a raw query on the given
 * SQLiteDatabase and passes the cursor, with an o_2 made from store, map and builder, to q_2.R.
 * subscribe walks the SimpleEvaluations in order; for each it opens a Board from the FEN, resolves
 * every move against that board, plays it and releases the board. It emits one list on success or
 * the first error, and emits nothing once cancelled.
 */
package com.torsaren.sdk.analysis;

import android.database.sqlite.SQLiteDatabase;

import app.analysis.AnalysisMapper;
import app.analysis.CancelFlag;
import app.analysis.Evaluation2;
import app.analysis.SimpleEvaluation;

import b8.o_2;
import b8.q_2;

import com.torsaren.sdk.board.Board;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceInfo;
import com.torsaren.sdk.board.SimpleMove;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import collectionutils.CollectionsHelper;

import checks.Preconditions;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Serves two separate jobs, and the fields are named for the second one. For apply they hold the
 * store, SQL text, key map and builder. For subscribe they hold the evaluation list, FEN, key and mapper.
 */
public final class SimpleEvaluationExpander implements SingleOnSubscribe, q_2.b_2 {
    public final Object analyser;
    public final String fen;
    public final Object keys;
    public final Object simpleEvaluations;

    public SimpleEvaluationExpander(Object obj, String str, Object obj2, Object obj3) {
        this.simpleEvaluations = obj;
        this.fen = str;
        this.keys = obj2;
        this.analyser = obj3;
    }

    @Override // b8.q_2.b_2
    public Object apply(Object obj) {
        q_2 store = (q_2) this.simpleEvaluations;
        String str = this.fen;
        Map map = (Map) this.keys;
        y7.a_2.a_3 builder = (y7.a_2.a_3) this.analyser;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        r7.b_2 logTag = q_2.D;
        // Fails with NullPointerException before any query runs if the store is null.
        Objects.requireNonNull(store);
        // The empty selection array binds nothing, so the stored SQL text runs as it is.
        return (y7.a_2) q_2.R(sQLiteDatabase.rawQuery(str, new String[0]), new o_2(store, map, builder));
    }

    // Replays each evaluation's moves on a board built from the FEN and emits the expanded evaluations.
    @Override // SingleOnSubscribe
    public void subscribe(SingleEmitter emitter) {
        List list = (List) this.simpleEvaluations;
        String str = this.fen;
        Object obj = this.keys;
        AnalysisMapper analysisMapper = (AnalysisMapper) this.analyser;
        Preconditions.h(list, "$simpleEvaluations");
        Preconditions.h(str, "$fen");
        Preconditions.h(analysisMapper, "this$0");
        // The flag goes to the emitter's cancellable and is polled before each evaluation and each
        // move; once it is true, subscribe returns without calling onSuccess or onError.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        emitter.setCancellable(new CancelFlag(atomicBoolean));
        // Presized to the input; results keep the input order.
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (true) {
            Object obj2 = null;
            if (it.hasNext()) {
                SimpleEvaluation simpleEvaluation = (SimpleEvaluation) it.next();
                if (atomicBoolean.get()) {
                    return;
                }
                // Every evaluation starts from a fresh Board, because its moves form one line
                // played from the FEN position.
                Board fromFen = Board.Factory.fromFen(str);
                if (fromFen == null) {
                    emitter.onError(new IllegalArgumentException("Invalid fen"));
                    return;
                }
                ArrayList arrayList2 = new ArrayList(simpleEvaluation.simpleMoves.size());
                Iterator<SimpleMove> it2 = simpleEvaluation.simpleMoves.iterator();
                while (it2.hasNext()) {
                    SimpleMove next = it2.next();
                    // Every exit taken once a Board exists calls release first: cancel, both error
                    // paths and normal completion.
                    if (atomicBoolean.get()) {
                        fromFen.release();
                        return;
                    }
                    // Scans all pieces for the one on the move's source square; obj2 doubles as
                    // the scan variable and ends null when nothing matches.
                    Iterator<PieceInfo> it3 = fromFen.getPieces().iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it3.next();
                        if (((PieceInfo) obj2).square == next.srcSquare) {
                            break;
                        }
                    }
                    PieceInfo pieceInfo = (PieceInfo) obj2;
                    Piece piece = pieceInfo != null ? pieceInfo.piece : null;
                    if (piece == null) {
                        fromFen.release();
                        String d1 = CollectionsHelper.d1(simpleEvaluation.simpleMoves, null, null, null, 0, null, AnalysisHelper$expandSimpleEvaluations$1$allMoves$1.INSTANCE, 31);
                        // The message carries the failing move, the key and the evaluation's whole
                        // move line, so the bad entry can be traced.
                        emitter.onError(new IllegalArgumentException("No piece at src square: " + next + ", key = " + obj + ", all moves = " + d1));
                        return;
                    }
                    SimpleMove simpleMove = next;
                    // King moves are looked up in castlingMoves: a mapped move replaces the stored
                    // one and an unmapped one is kept; other pieces skip the lookup.
                    if (piece == Piece.WHITE_KING || piece == Piece.BLACK_KING) {
                        simpleMove = analysisMapper.castlingMoves.get(next);
                        if (simpleMove == null) {
                            simpleMove = next;
                        }
                    }
                    // A move is accepted only if the board lists one from that source with the
                    // same destination and promotion piece, so e7 to e8 promoting to a queen does
                    // not match a listed rook promotion to e8.
                    Iterator<MoveInfo> it4 = fromFen.getMoves(simpleMove.srcSquare).iterator();
                    while (true) {
                        if (!it4.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        Object next2 = it4.next();
                        MoveInfo moveInfo = (MoveInfo) next2;
                        if (moveInfo.dstSquare == simpleMove.dstSquare && moveInfo.promotionPiece == simpleMove.promotion) {
                            obj2 = next2;
                            break;
                        }
                    }
                    MoveInfo moveInfo2 = (MoveInfo) obj2;
                    if (moveInfo2 == null) {
                        fromFen.release();
                        String d12 = CollectionsHelper.d1(simpleEvaluation.simpleMoves, null, null, null, 0, null, AnalysisHelper$expandSimpleEvaluations$1$allMoves$2.INSTANCE, 31);
                        emitter.onError(new IllegalArgumentException("Non-valid move: " + next + ", key = " + obj + ", all moves = " + d12));
                        return;
                    }
                    // makeMove advances the board, so the next move is checked against the new
                    // position; moves must therefore be applied in list order.
                    arrayList2.add(fromFen.makeMove(simpleMove));
                }
                fromFen.release();
                // The score is carried over unchanged; only the moves are expanded.
                arrayList.add(new Evaluation2(simpleEvaluation.score, arrayList2));
            } else {
                // Reached only when every evaluation succeeded; an empty input emits an empty
                // list.
                emitter.onSuccess(arrayList);
                return;
            }
        }
    }
}
