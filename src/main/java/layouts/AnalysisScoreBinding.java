/*
 * Binds the analysis score text view and a second text view, measurementHelper, of a layout whose
 * views are added straight into a parent view. inflate attaches the views to the parent and binds
 * against it, so getRoot returns the parent.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/analysis_score_view.xml (merged into its parent view). */
public final class AnalysisScoreBinding implements ViewBinding {
    public final View root;
    public final TextView analysisScoreTextView;
    public final TextView measurementHelper;

    public AnalysisScoreBinding(View root, TextView analysisScoreTextView, TextView measurementHelper) {
        this.root = root;
        this.analysisScoreTextView = analysisScoreTextView;
        this.measurementHelper = measurementHelper;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must not be null, as the views are attached to it and then looked up under it.
     */
    public static AnalysisScoreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.analysis_score_view, parent);
        return bind(parent);
    }

    public static AnalysisScoreBinding bind(View view) {
        return new AnalysisScoreBinding(view, RequiredViews.find(view, R.id.analysis_score_text_view), RequiredViews.find(view, R.id.measurement_helper));
    }
}
