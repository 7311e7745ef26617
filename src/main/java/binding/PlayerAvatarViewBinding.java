/*
 * Holds the views of a player avatar layout: an animation, the avatar frame and image, country and
 * premium icons, rating, badge and username texts, and a progress indicator. It has no inflate or
 * bind factory, so its creator supplies every view through the constructor, and getRoot returns
 * the root view passed in.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of res/layout/player_avatar_view.xml (merged into its parent view). */
public final class PlayerAvatarViewBinding implements ViewBinding {
    public final View root;
    public final LottieAnimationView animationView;
    public final FrameLayout avatarContainer;
    public final ShapeableImageView avatarImage;
    public final ImageView countryImageView, premiumImageView;
    public final TextView eloRatingTextView, playerBadgeTextView, usernameTextView;
    public final CircularProgressIndicator progressIndicator;

    /**
     * After root, the arguments follow the alphabetical order of the field names rather than the
     * declaration order. Several arguments share a type, so two swapped ImageView or TextView
     * arguments still compile and bind the wrong views.
     */
    public PlayerAvatarViewBinding(View root, LottieAnimationView animationView, FrameLayout avatarContainer, ShapeableImageView avatarImage,
            ImageView countryImageView, TextView eloRatingTextView, TextView playerBadgeTextView, ImageView premiumImageView,
            CircularProgressIndicator progressIndicator, TextView usernameTextView) {
        this.root = root;
        this.animationView = animationView;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.countryImageView = countryImageView;
        this.eloRatingTextView = eloRatingTextView;
        this.playerBadgeTextView = playerBadgeTextView;
        this.premiumImageView = premiumImageView;
        this.progressIndicator = progressIndicator;
        this.usernameTextView = usernameTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
