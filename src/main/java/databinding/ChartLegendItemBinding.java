/*
 * Binds the checkbox and label of a legend item whose layout is merged straight into a parent, so
 * the parent itself serves as the binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.charts.ChartCheckBox;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/chart_legend_item.xml (merged into its parent view). */
public final class ChartLegendItemBinding implements ViewBinding {
    public final View root;
    public final ChartCheckBox checkbox;
    public final TextView label;

    /**
     * Public, so a caller already holding the three views can build the binding without lookups.
     */
    public ChartLegendItemBinding(View root, ChartCheckBox checkbox, TextView label) {
        this.root = root;
        this.checkbox = checkbox;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflating a merge layout adds its children to parent at once, so parent must be non-null;
     * bind then searches parent rather than a new view.
     */
    public static ChartLegendItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.chart_legend_item, parent);
        return bind(parent);
    }

    public static ChartLegendItemBinding bind(View view) {
        return new ChartLegendItemBinding(view, RequiredViews.find(view, R.id.checkbox), RequiredViews.find(view, R.id.label));
    }
}
