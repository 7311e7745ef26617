/*
 * Redraws a board square view on every frame of a ValueAnimator by invalidating it from the update
 * callback.
 */
package app.board.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.torsaren.application.board.BoardSquareView;

import checks.Preconditions;

public final class BoardSquareAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BoardSquareView view;

    public BoardSquareAnimationListener(BoardSquareView boardSquareView) {
        this.view = boardSquareView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View squareView = this.view;
        // Fails fast if no square view was given, rather than when invalidate is called.
        Preconditions.checkParameterNotNull(squareView, "this$0");
        squareView.invalidate();
    }
}
