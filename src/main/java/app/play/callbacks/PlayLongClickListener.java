/*
 * Handles a long press on a play-screen view by asking the fragment's view model to undo, and
 * returns that request's result to Android as whether the long click was consumed.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.PlayFragment;

public final class PlayLongClickListener implements View.OnLongClickListener {
    public final PlayFragment fragment;

    public PlayLongClickListener(final PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(final View v) {
        final PlayFragment fragment = this.fragment;
        // static read of PlayFragment; the value itself is unused
        int ignored = PlayFragment.DEFAULT_INDEX;
        checks.Preconditions.h(fragment, "this$0");
        return fragment.getViewModel().onUndoRequested();
    }
}
