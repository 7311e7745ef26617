/*
 * Wraps the pager layout: a FrameLayout root holding a single ViewPager2, reached through
 * viewPager. Both inflate overloads create the layout and pass its root to bind. bind finds the
 * pager by id for the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/pager.xml. */
public final class PagerBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;

    private PagerBinding(FrameLayout root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here. The view is attached to it by addView alone, only
        // when attachToParent is true, and that case needs a non-null parent.
        View view = inflater.inflate(R.layout.pager, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static PagerBinding bind(View view) {
        // The cast requires the layout's root to be a FrameLayout, or it throws
        // ClassCastException.
        return new PagerBinding((FrameLayout) view, RequiredViews.find(view, R.id.view_pager));
    }
}
