/*
 * Reacts to a Boolean that says whether the game-end result should animate. When it is true, the
 * lose animation plays with a LottieFractionListener attached; that listener is given the
 * animation's speed and a RatingSlideRunnable, which reveals the rating and plays the win
 * animation. When it is false, each view is set straight to its finished state. The arguments are
 * read through the NavArgsLazy on each use. animationFlag is only passed on to
 * RatingSlideRunnable, where a nonzero value enables the rating count-up.
 */
package app.gameend;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;

import checks.Preconditions;
import app.rating.RatingHelpers;
import app.ui.binding.GameResultBinding;
import app.ui.support.LottieFractionListener;

import com.airbnb.lottie.LottieAnimationView;
import com.torsaren.application.play.game_end.GameEndAnimation;
import com.torsaren.application.play.game_end.GameEndFragment;

public final class RatingAnimationObserver implements Observer {
    public final GameResultBinding binding;
    public final NavArgsLazy navArgs;
    public final int animationFlag;

    public RatingAnimationObserver(GameResultBinding gameResultBinding, NavArgsLazy navArgs, int i) {
        this.binding = gameResultBinding;
        this.navArgs = navArgs;
        this.animationFlag = i;
    }

    @Override
    public final void onChanged(Object t) {
        GameEndAnimation animation;
        GameResultBinding gameResultBinding = this.binding;
        NavArgsLazy lazyArgs = this.navArgs;
        int i = this.animationFlag;
        // A null value never reaches the false branch: it is checked and then unboxed.
        Boolean bool = (Boolean) t;
        Preconditions.checkNotNullValue(bool, "animate");
        if (bool.booleanValue()) {
            LottieAnimationView lottieAnimationView = gameResultBinding.loseAnimation;
            Preconditions.checkNotNullValue(lottieAnimationView, "viewBinding.mainAnimationView");
            int ignored = GameEndFragment.ZERO;
            animation = ((GameEndFragmentArgs) lazyArgs.getValue()).animation;
            RatingSlideRunnable ratingSlideRunnable = new RatingSlideRunnable(gameResultBinding, i, lazyArgs);
            lottieAnimationView.addAnimatorUpdateListener(new LottieFractionListener(animation.speed, lottieAnimationView, ratingSlideRunnable));
            lottieAnimationView.playAnimation();
            gameResultBinding.loseAnimation.playAnimation();
            return;
        }
        // On the non-animated path, the title shows finalRating as plain text. The rating
        // container is shown only when RatingHelpers.shouldShowRating returns true. Progress 1.0
        // leaves the lose animation on its last frame.
        TextView textView = gameResultBinding.titleText;
        int ignored = GameEndFragment.ZERO;
        textView.setText(String.valueOf(((GameEndFragmentArgs) lazyArgs.getValue()).finalRating));
        LinearLayout linearLayout = gameResultBinding.ratingContainer;
        Preconditions.checkNotNullValue(linearLayout, "viewBinding.ratingContainer");
        linearLayout.setVisibility(RatingHelpers.shouldShowRating((GameEndFragmentArgs) lazyArgs.getValue()) ? View.VISIBLE : View.GONE);
        gameResultBinding.loseAnimation.setProgress(1.0f);
        GameEndAnimation logoAnimation = ((GameEndFragmentArgs) lazyArgs.getValue()).animation;
        // The win animation is jumped to its end only for a positive result, which matches
        // RatingSlideRunnable playing it only in that case.
        if (logoAnimation.isPositive) {
            gameResultBinding.winAnimation.setProgress(1.0f);
        }
    }
}
