/*
 * Turns a long press on a view into a previous-move request on the play fragment's view model, and
 * returns that request's result as whether the press was consumed.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.PlayFragment;

public final class PlayFragmentLongClickListener implements View.OnLongClickListener {

    public final PlayFragment playFragment;

    public PlayFragmentLongClickListener(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.playFragment.getViewModel().onPreviousMoveRequested();
    }
}
