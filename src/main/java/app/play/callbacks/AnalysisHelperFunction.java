/*
 * Bundles two RxJava callbacks into one object: the mode given at construction picks a branch, and
 * target is cast to that branch's type. In apply, mode 0 passes a Pair to PlayViewModel's opponent
 * fetch together with the API service, and other modes map an Optional to a timer or an empty
 * stream. In accept, mode 0 passes a Triple on as a clock update, and other modes publish the
 * Triple as the current evaluation.
 */
package app.play.callbacks;

import com.torsaren.application.play.GameType;
import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.PlayViewModelAnalysisHelper;
import com.torsaren.sdk.network.rest.TokenUpdatingApiService;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

import app.analysis.AnalysisEntry;
import app.model.Optional;
import checks.Preconditions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.Observable;

public final class AnalysisHelperFunction implements Function, Consumer {
    /**
     * Only 0 is matched explicitly; every other value takes the default branch in both methods, so
     * target must be the type that branch casts to or a ClassCastException is thrown on the first
     * element.
     */
    public final int mode;
    public final Object target;

    public AnalysisHelperFunction(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        switch (mode) {
            case 0: {
                TokenUpdatingApiService client = (TokenUpdatingApiService)target;
                Pair pair2 = (Pair)o;
                return PlayViewModel.forwardFetchOpponent(client, pair2);
            }
            default: {
                PlayViewModelAnalysisHelper thx = (PlayViewModelAnalysisHelper)target;
                // The Optional's contents are never read; only its arrival triggers the
                // pending-flag check.
                Optional it = (Optional)o;
                Preconditions.checkParameterNotNull(thx, "this$0");
                Preconditions.checkParameterNotNull(it, "it");
                // Delay by 300 ms while the flag is set, otherwise emit nothing.
                return thx.getPendingFlag() ? Observable.timer(300L, TimeUnit.MILLISECONDS) : ObservableEmpty.INSTANCE;
            }
        }
    }

    @Override
    public void accept(Object o) {

        switch (mode) {
            case 0: {
                PlayViewModel viewModel = (PlayViewModel)target;
                Triple triple = (Triple)o;
                PlayViewModel.forwardClockUpdate(viewModel, triple);
                return;
            }
            default: {
                PlayViewModelAnalysisHelper thx = (PlayViewModelAnalysisHelper)target;
                Triple triple = (Triple)o;
                Preconditions.checkParameterNotNull(thx, "this$0");
                thx.getMutableEvaluation().setValue(triple);
                // The score is published only for broadcast games whose first element carries a
                // non-empty evaluations list; otherwise only the evaluation is updated and the
                // analysis result keeps its previous value.
                if (thx.getGameType() == GameType.BROADCAST && !((AnalysisEntry) triple.getFirst()).evaluations.isEmpty()) {
                    thx.getMutableAnalysisResult().setValue(((AnalysisEntry) triple.getFirst()).score);
                    return;
                }
            }
        }
    }
}
