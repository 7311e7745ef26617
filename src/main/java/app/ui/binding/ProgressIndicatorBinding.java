/*
 * Stores a root, two text views, a generic view, a progress indicator, a view group and an int
 * type exactly as given. Nothing is looked up or checked, so nulls are kept.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressIndicatorBinding {
    /**
     * Stored as given; no code in this class reads it.
     */
    public final int type;
    public final ConstraintLayout root;
    public final TextView textView;
    public final TextView textView2;
    /**
     * view and viewGroup are typed Object, so callers cast them back, while the other fields keep
     * their view types.
     */
    public final Object view;
    public final CircularProgressIndicator progressIndicator;
    public final Object viewGroup;

    public ProgressIndicatorBinding(ConstraintLayout constraintLayout,
                                    TextView textView,
                                    TextView textView2,
                                    View view,
                                    CircularProgressIndicator circularProgressIndicator,
                                    ViewGroup viewGroup,
                                    int type) {
        this.type = type;
        this.root = constraintLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.view = view;
        this.progressIndicator = circularProgressIndicator;
        this.viewGroup = viewGroup;
    }

}
