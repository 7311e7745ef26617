/*
 * Dispatches RxJava emissions by kind. Kinds 0 to 2 go to static forwarders on PlayViewModel, for
 * a rematch error, the opponent user and a clock update. Any other kind writes into the analysis
 * helper's evaluation LiveData.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.PlayViewModelAnalysisHelper;

import app.model.Optional;
import app.analysis.AnalysisEntry;
import kotlin.Pair;
import kotlin.Triple;

public final class PlayViewModelCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;

    public PlayViewModelCallback(Object obj, int kind2) {
        this.kind = kind2;
        this.owner = obj;
    }

    @Override
    public final void accept(Object t) {
        int i = this.kind;
        if (i == 0) {
            PlayViewModel.forwardRematchError((PlayViewModel) this.owner, (Throwable) t);
        } else if (i == 1) {
            PlayViewModel.forwardOpponentUser((PlayViewModel) this.owner, (Pair) t);
        } else if (i == 2) {
            PlayViewModel.forwardUpdateClock((PlayViewModel) this.owner, (Triple) t);
        } else {
            // Here the payload is an Optional holding a Pair of AnalysisEntry and Integer. It is
            // widened to a Triple with Boolean.FALSE as the third element, and an empty Optional
            // sets the evaluation to null.
            PlayViewModelAnalysisHelper playViewModelAnalysisHelper = (PlayViewModelAnalysisHelper) this.owner;
            Optional optional = (Optional) t;
            androidx.lifecycle.MutableLiveData<Triple<AnalysisEntry, Integer, Boolean>> mutableEvaluation = playViewModelAnalysisHelper.getMutableEvaluation();
            Pair pair = (Pair) optional.value;
            // MutableLiveData.setValue must be called on the main thread, so this branch is only
            // valid when emissions arrive there.
            mutableEvaluation.setValue(pair != null ? new Triple<>((AnalysisEntry) pair.getFirst(), (Integer) pair.getSecond(), Boolean.FALSE) : null);
        }
    }
}
