/*
 * Holds direct references to the views of the fragment_toolbar layout, so callers reach the app
 * bar, back button, title, button row, edge gradients, scroll view and content frames without
 * repeated lookups. Either inflate overload creates the layout and hands the new root to bind.
 * bind resolves each child by id through RequiredViews.find and passes the results by position to
 * the private constructor. The layout's root must be a ConstraintLayout, because bind casts it.
 * Two fields are second names for views already held, so both names in each pair point at one
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_toolbar.xml. */
public final class FragmentToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final LinearLayout toolbarContainer;
    public final ImageButton backButton;
    /**
     * title is a second name for toolbarTitle; the constructor assigns both from one argument, so
     * text set through either name shows in the same TextView.
     */
    public final TextView toolbarTitle, title;
    /**
     * toolbarEndSlot and toolbarButtons are the same LinearLayout, so a child added through one
     * name appears under the other.
     */
    public final LinearLayout toolbarButtons, toolbarEndSlot;
    public final View gradientLeft;
    public final View gradientRight;
    public final ScrollView scrollView;
    public final FrameLayout contentContainer;
    public final FrameLayout customScrollingContentContainer;

    private FragmentToolbarBinding(ConstraintLayout root, AppBarLayout appBarLayout, LinearLayout toolbarContainer, ImageButton backButton, TextView toolbarTitle, LinearLayout toolbarButtons, View gradientLeft, View gradientRight, ScrollView scrollView, FrameLayout contentContainer, FrameLayout customScrollingContentContainer) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.toolbarContainer = toolbarContainer;
        this.backButton = backButton;
        this.toolbarTitle = this.title = toolbarTitle;
        this.toolbarButtons = this.toolbarEndSlot = toolbarButtons;
        this.gradientLeft = gradientLeft;
        this.gradientRight = gradientRight;
        this.scrollView = scrollView;
        this.contentContainer = contentContainer;
        this.customScrollingContentContainer = customScrollingContentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater does not turn layout_ attributes on the layout's root into
     * layout params, so the returned root carries none until it is added somewhere.
     */
    public static FragmentToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false still lets parent supply the root's layout params;
     * attaching is done separately by addView, which needs a non-null parent whenever
     * attachToParent is true.
     */
    public static FragmentToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_toolbar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentToolbarBinding bind(View view) {
        // Ids are paired with constructor parameters only by position, so these find calls must
        // follow the constructor's parameter order; the cast throws ClassCastException if view is
        // not a ConstraintLayout.
        return new FragmentToolbarBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.app_bar_layout),
                RequiredViews.find(view, R.id.toolbar_container),
                RequiredViews.find(view, R.id.back_button),
                RequiredViews.find(view, R.id.toolbar_title),
                RequiredViews.find(view, R.id.toolbar_buttons),
                RequiredViews.find(view, R.id.gradient_left),
                RequiredViews.find(view, R.id.gradient_right),
                RequiredViews.find(view, R.id.scroll_view),
                RequiredViews.find(view, R.id.content_container),
                RequiredViews.find(view, R.id.custom_scrolling_content_container));
    }
}
