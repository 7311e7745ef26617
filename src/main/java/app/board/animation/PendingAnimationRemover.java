/*
 * Runnable run when one view's animation ends. It removes that view from a set of pending
 * animations shared with the board view, and if the set is then empty it tells the board view's
 * client that animations have finished. Because the set is shared, only the run that leaves it
 * empty sends the notification, unless later runs also find it empty.
 */
package app.board.animation;

import android.view.View;

import com.torsaren.application.board.BoardView;

import java.util.HashSet;

import checks.Preconditions;

public final class PendingAnimationRemover implements Runnable {
    public final View animatedView;
    public final BoardView boardView;
    public final HashSet pendingAnimations;

    public PendingAnimationRemover(HashSet hashSet, View view, BoardView boardView) {
        this.pendingAnimations = hashSet;
        this.animatedView = view;
        this.boardView = boardView;
    }

    @Override
    public final void run() {
        HashSet pending = this.pendingAnimations;
        View view = this.animatedView;
        BoardView boardView = this.boardView;
        Preconditions.checkParameterNotNull(pending, "$pendingFileAndRankAnimations");
        Preconditions.checkParameterNotNull(view, "$view");
        Preconditions.checkParameterNotNull(boardView, "this$0");
        pending.remove(view);
        // The empty check comes after the removal, so the last view's run sees the set empty. If
        // the set is still empty on a later run, the listener is called again.
        if (pending.isEmpty()) {
            AnimationsFinishedListener listener = boardView.client;
            // The board view may have no client; the notification is then dropped.
            if (listener != null) {
                listener.onAnimationsFinished();
            }
        }
    }
}
