/*
 * Forwards every tap on its view to the held comments fragment's handleClick method; the clicked
 * View argument is ignored.
 */
package app.feed2;

import android.view.View;

import com.torsaren.application.feed.BaseCommentsFragment;

public final class BaseCommentsClickListener implements View.OnClickListener {
    public final BaseCommentsFragment fragment;

    public BaseCommentsClickListener(BaseCommentsFragment baseCommentsFragment) {
        this.fragment = baseCommentsFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseCommentsFragment baseCommentsFragment = this.fragment;
        int classInit = BaseCommentsFragment.CLASS_INIT;
        checks.Preconditions.h(baseCommentsFragment, "this$0");
        // All click handling is left to the fragment; this listener adds no state or checks of its
        // own.
        baseCommentsFragment.handleClick();
    }
}
