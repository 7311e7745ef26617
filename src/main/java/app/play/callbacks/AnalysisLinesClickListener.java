/*
 * Relays a click on the engine-lines view's collapse button to the callback that the view exposes
 * through getOnCollapseButtonClicked.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.AnalysisEngineLinesView;

import kotlin.jvm.functions.Function0;
import checks.Preconditions;
import kotlin.Unit;

public final class AnalysisLinesClickListener implements View.OnClickListener {
    public final AnalysisEngineLinesView target;

    public AnalysisLinesClickListener(AnalysisEngineLinesView analysisEngineLinesView) {
        this.target = analysisEngineLinesView;
    }

    @Override
    public final void onClick(View view) {
        AnalysisEngineLinesView analysisEngineLinesView = this.target;
        Preconditions.checkNotNullParameter(analysisEngineLinesView, "this$0");
        Function0<Unit> provider = analysisEngineLinesView.getOnCollapseButtonClicked();
        // The callback is optional, and while none is set the click does nothing.
        if (provider != null) {
            provider.invoke();
        }
    }
}
