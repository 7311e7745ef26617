/*
 * Runs the second stage of the animated game-end sequence. If the rating should be shown, it
 * slides the rating container in from the left and, when animationFlag is nonzero, counts the
 * title from the initial to the final rating. Separately from that, a positive result starts the
 * win animation.
 */
package app.gameend;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import androidx.navigation.NavArgsLazy;

import checks.Preconditions;
import app.rating.RatingHelpers;
import app.ui.binding.GameResultBinding;

import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.application.play.game_end.GameEndFragment;

public final class RatingSlideRunnable implements Runnable {
    public final GameResultBinding binding;
    public final int animationFlag;
    public final NavArgsLazy args;

    public RatingSlideRunnable(GameResultBinding gameResultBinding, int i, NavArgsLazy lazyArgs) {
        this.binding = gameResultBinding;
        this.animationFlag = i;
        this.args = lazyArgs;
    }

    @Override
    public final void run() {
        GameResultBinding gameResultBinding = this.binding;
        int i = this.animationFlag;
        NavArgsLazy lazyArgs = this.args;
        int ignored = GameEndFragment.ZERO;
        if (RatingHelpers.shouldShowRating((GameEndFragmentArgs) lazyArgs.getValue())) {
            LinearLayout linearLayout = gameResultBinding.ratingContainer;
            Preconditions.checkNotNullValue(linearLayout, "viewBinding.ratingContainer");
            // The slide offset is a third of the container's current width, for example 90 for a
            // container 270 wide. If the container has not been laid out yet, its width is 0 and
            // so is the offset.
            SlideAnimator.INSTANCE.animateIn(linearLayout, SlideAnimator.Direction.LEFT, gameResultBinding.ratingContainer.getWidth() / 3, 200, true, null);
            if (i != 0) {
                // Animates from initialRating to finalRating over 1000 ms, counting down if the
                // rating fell. ScoreUpdateListener writes each intermediate value, such as the
                // values between 1200 and 1215, to the title.
                ValueAnimator ofInt = ValueAnimator.ofInt(((GameEndFragmentArgs) lazyArgs.getValue()).initialRating, ((GameEndFragmentArgs) lazyArgs.getValue()).finalRating);
                ofInt.setDuration(1000L);
                ofInt.addUpdateListener(new ScoreUpdateListener(gameResultBinding));
                ofInt.start();
            }
        }
        if (((GameEndFragmentArgs) lazyArgs.getValue()).animation.isPositive) {
            gameResultBinding.winAnimation.playAnimation();
        }
    }
}
