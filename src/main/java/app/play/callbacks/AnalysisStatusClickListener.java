/*
 * Turns a click on the analysis status view into a request to expand the engine lines, but only
 * when the view's current status allows it.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.AnalysisStatusView;

import app.analysis.SearchState;
import checks.Preconditions;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AnalysisStatusClickListener implements View.OnClickListener {
    public final AnalysisStatusView target;

    public AnalysisStatusClickListener(AnalysisStatusView analysisStatusView) {
        this.target = analysisStatusView;
    }

    @Override
    public final void onClick(View view) {
        AnalysisStatusView analysisStatusView = this.target;
        Preconditions.checkNotNullParameter(analysisStatusView, "this$0");
        GameState2 gameState2 = analysisStatusView.getStatus();
        // Engine lines can only be expanded once the search has finished or for a single position
        if (gameState2 instanceof GameState2.Online && ((GameState2.Online) gameState2).getValue() instanceof SearchState.Finished
                || gameState2 instanceof GameState2.SinglePosition) {
            // Both the status check and this null check must pass. An online status whose search
            // is still running ignores the click, as does any other status. A view with no
            // callback set also ignores it.
            Function0<Unit> provider = analysisStatusView.getOnExpandEngineLinesClicked();
            if (provider != null) {
                provider.invoke();
            }
        }
    }
}
