/*
 * Gives typed access to the views of the unlock-analysis layout. inflate builds the view tree from
 * the layout resource, and bind looks up each child by ID under the root and passes them all to
 * the private constructor. Callers can only get a binding through these factory methods, and
 * getRoot returns the layout's top view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_unlock_analysis.xml. */
public final class FragmentUnlockAnalysisBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final Group analysisForWatchingAdGroup;
    public final TextView analysisGainNumber;
    /**
     * actionButton is a second name for watchAdButton: the constructor sets both from one
     * argument, so they always refer to the same button.
     */
    public final MaterialButton watchAdButton, actionButton;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialButton unlockUnlimitedAnalysis;

    private FragmentUnlockAnalysisBinding(ConstraintLayout root, TextView subtitle, Group analysisForWatchingAdGroup, TextView analysisGainNumber, MaterialButton watchAdButton, CircularProgressIndicator progressIndicator, MaterialButton unlockUnlimitedAnalysis) {
        this.root = root;
        this.subtitle = subtitle;
        this.analysisForWatchingAdGroup = analysisForWatchingAdGroup;
        this.analysisGainNumber = analysisGainNumber;
        this.watchAdButton = this.actionButton = watchAdButton;
        this.progressIndicator = progressIndicator;
        this.unlockUnlimitedAnalysis = unlockUnlimitedAnalysis;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentUnlockAnalysisBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed so the root gets layout params that suit it, but the root is attached
     * only when asked. If attachToParent is true, parent must not be null, because addView is
     * called on it.
     */
    public static FragmentUnlockAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_unlock_analysis, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentUnlockAnalysisBinding bind(View view) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException. The lookup
        // order here must match the constructor's parameter order, because several arguments share
        // a type.
        return new FragmentUnlockAnalysisBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.subtitle),
                RequiredViews.find(view, R.id.analysis_for_watching_ad_group),
                RequiredViews.find(view, R.id.analysis_gain_number),
                RequiredViews.find(view, R.id.watch_ad_button),
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.unlock_unlimited_analysis));
    }
}
