/*
 * Serves two interfaces with one set of fields. Each subscription reads the side to move from the
 * FEN and fails the stream if no PieceColor has that code. Otherwise it starts BestMoveProvider
 * analysis, handing results to a callback built from the index, emitter, repository and color. f
 * makes one call with the target and the index plus one, and returns null.
 */
package com.torsaren.sdk.analysis;

import app.challenges.ChallengeViewHelpers;

import app.sync.g_2;

import app.analysis.BestMoveCanceller;
import app.analysis.EvaluationRepository;

import com.torsaren.sdk.board.BestMoveProvider;
import com.torsaren.sdk.board.PieceColor;

import collectionutils.CollectionsHelper;

import checks.Preconditions;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Two constructors fill the same fields for two uses. subscribe needs the FEN, index and repository. f
 * needs the controller, target and index.
 */
public final class FenEvaluationTask implements ObservableOnSubscribe, c8.a_2.a_3 {
    public final int index;
    public final Object owner;
    public final Object source;

    public FenEvaluationTask(String str, int index, EvaluationRepository evaluationRepository) {
        this.source = str;
        this.index = index;
        this.owner = evaluationRepository;
    }

    /**
     * The argument order here is controller, target, index, while the other constructor takes FEN,
     * index, repository.
     */
    public FenEvaluationTask(g_2 controller, u7.q_2 target, int index) {
        this.source = controller;
        this.owner = target;
        this.index = index;
    }

    @Override // ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        String str = (String) this.source;
        int index = this.index;
        EvaluationRepository evaluationRepository = (EvaluationRepository) this.owner;
        Preconditions.h(str, "$fen");
        Preconditions.h(evaluationRepository, "this$0");
        PieceColor pieceColor = null;
        // FEN fields are separated by spaces and the second one names the side to move, for
        // example "w" in "8/8/8/8/8/8/8/K6k w - - 0 1".
        String str2 = (String) CollectionsHelper.Y0(text.Strings.n1(str, new String[]{" "}, false, 0, 6), 1);
        if (str2 != null) {
            PieceColor[] values = PieceColor.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                PieceColor pieceColor2 = values[i];
                if (Preconditions.a(pieceColor2.code, str2)) {
                    pieceColor = pieceColor2;
                    break;
                }
                i++;
            }
        }
        // The bad FEN goes to onError instead of being thrown, so the subscriber gets a stream
        // error and no analysis starts.
        if (pieceColor == null) {
            emitter.onError(new IllegalArgumentException(ChallengeViewHelpers.concat("Invalid fen: ", str)));
            return;
        }
        // This is set before analysis begins, so disposing the subscription runs
        // BestMoveCanceller.INSTANCE even while the engine is working.
        emitter.setCancellable(BestMoveCanceller.INSTANCE);
        BestMoveProvider.instance.analyse(str, index, new OfflineGameAnalyser$evaluateFen$simpleEvaluationsObservable$1$2(index, emitter, evaluationRepository, pieceColor));
    }

    @Override // c8.a_2.a_3
    public Object f() {
        g_2 controller = (g_2) this.source;
        u7.q_2 target = (u7.q_2) this.owner;
        int index = this.index;
        controller.d.a(target, index + 1);
        return null;
    }
}
