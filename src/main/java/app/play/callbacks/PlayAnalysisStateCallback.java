/*
 * Feeds values emitted to an RxJava Consumer into one of two outputs on a
 * PlayViewModelAnalysisHelper; the kind fixed at construction picks the output and the expected
 * payload type.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModelAnalysisHelper;

import app.model.Optional;
import kotlin.Pair;

public final class PlayAnalysisStateCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final PlayViewModelAnalysisHelper owner;

    public PlayAnalysisStateCallback(PlayViewModelAnalysisHelper playViewModelAnalysisHelper, int kind2) {
        this.kind = kind2;
        this.owner = playViewModelAnalysisHelper;
    }

    @Override
    public final void accept(Object t) {
        int i = this.kind;
        // Kind 0 expects a kotlin Pair for mutableAnalysisPair, while any other kind expects an
        // Optional whose value, possibly null, goes to currentAnalysisLine; any other payload type
        // throws ClassCastException.
        if (i == 0) {
            this.owner.mutableAnalysisPair.l((Pair) t);
        } else {
            ((androidx.lifecycle.w_2) this.owner.currentAnalysisLine).l(((Optional) t).value);
        }
    }
}
