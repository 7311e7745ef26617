/*
 * Feeds each analysis update into the play screen's analysis helper: it marks the helper once a
 * state is Active, stores the line count, applies the state, and then hands a StateChanged event
 * with that state to the helper's events.
 */
package app.play.callbacks;

import analysis.AnalysisState;
import analysis.AnalysisUpdate;

import com.torsaren.application.play.PlayViewModelAnalysisHelper;

public final class AnalysisUpdateConsumer implements io.reactivex.functions.Consumer {
    public final PlayViewModelAnalysisHelper helper;

    @Override
    public final void accept(Object o) {
        PlayViewModelAnalysisHelper helper = this.helper;
        AnalysisUpdate update = (AnalysisUpdate) o;
        AnalysisState state = update.state;
        if (state instanceof AnalysisState.Active) {
            // This consumer only ever sets the flag to true, so it stays set once any update was
            // Active.
            helper.wasActive = true;
        }
        helper.lineCount = update.lines.size();
        helper.applyState(state);
        helper.events.l(new AnalysisEvent.StateChanged(state));
    }

    public AnalysisUpdateConsumer(PlayViewModelAnalysisHelper helper) {
        this.helper = helper;
    }
}
