/*
 * Collects the views of the ratings chart, which is inflated directly into a caller's ViewGroup.
 * It covers the chart with its labels and four legend items, an error state, a progress indicator,
 * a title and the y-axis labels. inflate attaches the layout to the parent and then calls bind on
 * that parent, so the parent itself is the root and every other field is found by id beneath it.
 * The seventeen constructor arguments match the fields one to one, in the order bind passes them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.charts.ChartLabelsView;
import com.torsaren.application.charts.ChartLegendItemView;
import com.torsaren.application.charts.ChartView;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/ratings_chart_view.xml (merged into its parent view). */
public final class RatingsChartBinding implements ViewBinding {
    public final View root;
    public final ChartView chart;
    /**
     * chartGroup and errorGroup are ConstraintLayout Groups, so setting the visibility of one of
     * them applies it to every view the layout lists as its members.
     */
    public final Group chartGroup;
    public final ChartLabelsView chartLabels;
    public final ChartLegendItemView legendBlitz;
    public final ChartLegendItemView legendBullet;
    public final ChartLegendItemView legendClassic;
    public final ChartLegendItemView legendRapid;
    public final TextView errorDescription;
    public final Group errorGroup;
    public final ImageView errorIcon;
    public final TextView errorTitle;
    public final CircularProgressIndicator progressIndicator;
    public final TextView title;
    /**
     * A ConstraintLayout Barrier takes its position from the edge of the views it references and
     * draws nothing itself.
     */
    public final Barrier yAxisLabelsBarrier;
    public final TextView yMaxLabel;
    public final TextView yMinLabel;

    public RatingsChartBinding(View root, ChartView chart, Group chartGroup, ChartLabelsView chartLabels, ChartLegendItemView legendBlitz, ChartLegendItemView legendBullet, ChartLegendItemView legendClassic, ChartLegendItemView legendRapid, TextView errorDescription, Group errorGroup, ImageView errorIcon, TextView errorTitle, CircularProgressIndicator progressIndicator, TextView title, Barrier yAxisLabelsBarrier, TextView yMaxLabel, TextView yMinLabel) {
        this.root = root;
        this.chart = chart;
        this.chartGroup = chartGroup;
        this.chartLabels = chartLabels;
        this.legendBlitz = legendBlitz;
        this.legendBullet = legendBullet;
        this.legendClassic = legendClassic;
        this.legendRapid = legendRapid;
        this.errorDescription = errorDescription;
        this.errorGroup = errorGroup;
        this.errorIcon = errorIcon;
        this.errorTitle = errorTitle;
        this.progressIndicator = progressIndicator;
        this.title = title;
        this.yAxisLabelsBarrier = yAxisLabelsBarrier;
        this.yMaxLabel = yMaxLabel;
        this.yMinLabel = yMinLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must not be null, because the two-argument LayoutInflater.inflate attaches the
     * inflated children to it and the binding keeps parent as its root.
     */
    public static RatingsChartBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.ratings_chart_view, parent);
        return bind(parent);
    }

    public static RatingsChartBinding bind(View view) {
        // Arguments follow the constructor's parameter order. Swapping two of the same type, such
        // as two legend items, would still compile but bind the wrong views.
        return new RatingsChartBinding(view,
                RequiredViews.find(view, R.id.chart),
                RequiredViews.find(view, R.id.chart_group),
                RequiredViews.find(view, R.id.chart_labels),
                RequiredViews.find(view, R.id.chart_legend_blitz),
                RequiredViews.find(view, R.id.chart_legend_bullet),
                RequiredViews.find(view, R.id.chart_legend_classic),
                RequiredViews.find(view, R.id.chart_legend_rapid),
                RequiredViews.find(view, R.id.error_description),
                RequiredViews.find(view, R.id.error_group),
                RequiredViews.find(view, R.id.error_icon),
                RequiredViews.find(view, R.id.error_title),
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.title),
                RequiredViews.find(view, R.id.y_axis_labels_barrier),
                RequiredViews.find(view, R.id.y_max_label),
                RequiredViews.find(view, R.id.y_min_label));
    }
}
