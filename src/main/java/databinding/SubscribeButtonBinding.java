/*
 * Binds the free-trial, period and price texts and the progress indicator of a subscribe button
 * layout whose views are added straight into a parent view. inflate attaches the views to the
 * parent and binds against it, so getRoot returns the parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/subscribe_button.xml (merged into its parent view). */
public final class SubscribeButtonBinding implements ViewBinding {
    public final View root;
    public final TextView freeTrialTextView;
    public final TextView periodTextView;
    public final TextView priceTextView;
    public final CircularProgressIndicator progressIndicator;

    public SubscribeButtonBinding(View root, TextView freeTrialTextView, TextView periodTextView, TextView priceTextView, CircularProgressIndicator progressIndicator) {
        this.root = root;
        this.freeTrialTextView = freeTrialTextView;
        this.periodTextView = periodTextView;
        this.priceTextView = priceTextView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must not be null: the two-argument inflate attaches the views to it, and bind
     * searches it.
     */
    public static SubscribeButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.subscribe_button, parent);
        return bind(parent);
    }

    /**
     * The three TextViews share a type, so only the match between ID and position here keeps each
     * field bound to its own view.
     */
    public static SubscribeButtonBinding bind(View view) {
        return new SubscribeButtonBinding(view,
                RequiredViews.find(view, R.id.free_trial_text_view),
                RequiredViews.find(view, R.id.period_text_view),
                RequiredViews.find(view, R.id.price_text_view),
                RequiredViews.find(view, R.id.progress_indicator));
    }
}
