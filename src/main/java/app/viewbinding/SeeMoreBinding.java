/*
 * Inflates or wraps a layout whose root is a FrameLayout holding a circular progress indicator and
 * a text view, and keeps those three views in final fields. Both inflate overloads end in bind,
 * which casts the root and looks up the two children by id through RequiredViews.find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/feed_comments_see_more.xml. */
public final class SeeMoreBinding implements ViewBinding {
    public final FrameLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final TextView textView;

    private SeeMoreBinding(FrameLayout root, CircularProgressIndicator progressIndicator, TextView textView) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays
     * unattached.
     */
    public static SeeMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and then added by hand, so layout params still come
     * from parent while bind gets the inflated root rather than parent. A null parent with
     * attachToParent true makes addView throw NullPointerException.
     */
    public static SeeMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.feed_comments_see_more, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SeeMoreBinding bind(View view) {
        // view must be the layout's FrameLayout root, or the cast throws ClassCastException.
        return new SeeMoreBinding((FrameLayout) view, RequiredViews.find(view, R.id.progress_indicator), RequiredViews.find(view, R.id.text_view));
    }
}
