/*
 * LiveData observer that updates the play screen from either a switch state or an engine
 * evaluation, chosen by the kind given at construction. Kind 0 copies a boolean into the small
 * switch. Every other kind shows an Evaluation on the evaluation view and turns it into White's
 * share of the evaluation bar. Both branches need the fragment's viewBinding to be set already.
 */
package app.play.callbacks;

import com.torsaren.application.custom_views.SwitchSmall;
import com.torsaren.application.play.PlayFragment;

import androidx.lifecycle.Observer;
import app.analysis.Evaluation;
import app.ui.binding.PlayFragmentBinding;
import checks.Preconditions;

public final class PlayFragmentUiObserver implements Observer {
    public final int kind;
    public final PlayFragment target;

    public PlayFragmentUiObserver(PlayFragment playFragment, int kind) {
        this.kind = kind;
        this.target = playFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                PlayFragment playFragment = this.target;
                Boolean bool = (Boolean) obj;
                PlayFragmentBinding binding = playFragment.viewBinding;
                if (binding == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                SwitchSmall switchSmall = binding.smallSwitch;
                // A null value fails here rather than when it is unboxed.
                Preconditions.checkNotNullExpressionValue(bool, "it");
                switchSmall.setChecked(bool.booleanValue());
                return;
            }
            default: {
                PlayFragment playFragment2 = this.target;
                Evaluation evaluation = (Evaluation) obj;
                PlayFragmentBinding binding = playFragment2.viewBinding;
                if (binding == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                binding.evaluationView.setScore(evaluation);
                // A losing mate or a black win gives White 0 percent, and a winning mate or a
                // white win gives 100.
                boolean blackWinning = evaluation instanceof Evaluation.LosingMate ? true : Preconditions.areEqual(evaluation, Evaluation.BlackWin.INSTANCE);
                int percent = 0;
                // White's share of the bar in percent; 50 when the evaluation is unknown
                int whitePercent = 50;
                if (!blackWinning) {
                    if (evaluation instanceof Evaluation.WinningMate ? false : !Preconditions.areEqual(evaluation, Evaluation.WhiteWin.INSTANCE)) {
                        // Evaluations that are none of those four and are not pawns keep the
                        // default of 50.
                        if (evaluation instanceof Evaluation.Pawns) {
                            // Pawns become centipawns by truncating toward zero, so 1.234 pawns
                            // gives 123.
                            Integer centipawns = (int) (((Evaluation.Pawns) evaluation).getPawns() * 100);
                            if (centipawns == null) {
                                percent = 50;
                            } else {
                                // Maps -400..400 centipawns onto 0..100, clamped
                                int scaled = (int) ((centipawns.intValue() + 400.0f) / 800.0f * 100.0f);
                                // For example, 200 centipawns gives 600 / 800 * 100 = 75. 600
                                // gives 125, which is capped at 100. -600 gives -25, which leaves
                                // percent at its initial 0.
                                if (scaled <= 100) {
                                    if (scaled >= 0) {
                                        percent = scaled;
                                    }
                                } else {
                                    percent = 100;
                                }
                            }
                            whitePercent = percent;
                        }
                    } else {
                        percent = 100;
                        whitePercent = percent;
                    }
                } else {
                    whitePercent = percent;
                }
                // The percentage becomes a 0..1 fraction for the bar, so 75 becomes 0.75.
                float fraction = whitePercent / 100.0f;
                PlayFragmentBinding binding2 = playFragment2.viewBinding;
                if (binding2 == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                binding2.evaluationBar.setFraction(fraction, true);
                return;
            }
        }
    }
}
