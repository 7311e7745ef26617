/*
 * Handles one RxJava Consumer callback, with the branch picked by the kind given at construction.
 * Kind 0 forwards a PieceColor to the PlayViewModel target. Any other kind treats the target as a
 * PlayViewModelAnalysisHelper and handles an AnalysisError. The target's real type must match the
 * kind, or the casts fail.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.PlayViewModelAnalysisHelper;
import com.torsaren.sdk.board.PieceColor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analysis.AnalysisError;
import checks.Preconditions;
import io.reactivex.functions.Consumer;

public final class AnalysisHelperErrorConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public AnalysisHelperErrorConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PlayViewModel.forwardSetPieceColor((PlayViewModel) this.target, (PieceColor) obj);
                return;
            default:
                PlayViewModelAnalysisHelper playViewModelAnalysisHelper = (PlayViewModelAnalysisHelper) this.target;
                AnalysisError analysisError = (AnalysisError) obj;
                Preconditions.checkNotNullParameter(playViewModelAnalysisHelper, "this$0");
                // Every analysis error is reported to Crashlytics first. Only a critical error
                // then calls the helper's analysis-request callback; a non-critical one ends after
                // the report.
                FirebaseCrashlytics.getInstance().recordException(analysisError.throwable);
                if (analysisError.critical) {
                    playViewModelAnalysisHelper.getOnAnalysisRequested().invoke();
                    return;
                }
                return;
        }
    }
}
