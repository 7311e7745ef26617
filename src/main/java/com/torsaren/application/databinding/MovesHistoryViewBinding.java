/*
 * Binds a moves-history layout whose views are inflated straight into a caller's container. That
 * container serves as the root, and the AnalysisScoreView and the move RecyclerView are looked up
 * beneath it by id.
 */
package com.torsaren.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.play.AnalysisScoreView;

/** View binding of res/layout/moves_history_view.xml (merged into its parent view). */
public final class MovesHistoryViewBinding implements ViewBinding {
    public final View root;
    public final AnalysisScoreView analysisScoreView;
    public final RecyclerView movesHistoryRecyclerView;

    private MovesHistoryViewBinding(View root, AnalysisScoreView analysisScoreView, RecyclerView movesHistoryRecyclerView) {
        this.root = root;
        this.analysisScoreView = analysisScoreView;
        this.movesHistoryRecyclerView = movesHistoryRecyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MovesHistoryViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent, the two-argument inflate attaches the new views to it. Parent
        // must not be null here, because bind then uses it as the root and searches its subtree.
        inflater.inflate(R.layout.moves_history_view, parent);
        return bind(parent);
    }

    public static MovesHistoryViewBinding bind(View view) {
        return new MovesHistoryViewBinding(view, RequiredViews.find(view, R.id.analysis_score_view), RequiredViews.find(view, R.id.moves_history_recycler_view));
    }
}
