/*
 * Tells the comments fragment's view model to end its loading state by calling
 * updateLoadingState(false) on each tap.
 */
package app.feed2;

import android.view.View;

import com.torsaren.application.feed.BaseCommentsFragment;

public final class BaseCommentsToggleListener implements View.OnClickListener {
    public final BaseCommentsFragment fragment;

    public BaseCommentsToggleListener(BaseCommentsFragment baseCommentsFragment) {
        this.fragment = baseCommentsFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseCommentsFragment baseCommentsFragment = this.fragment;
        int classInit = BaseCommentsFragment.CLASS_INIT;
        checks.Preconditions.h(baseCommentsFragment, "this$0");
        // The argument is fixed at false, so this listener can only turn loading off, never on.
        baseCommentsFragment.getViewModel().updateLoadingState(false);
    }
}
