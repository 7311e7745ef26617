/*
 * Binds the parts of a player summary layout: the avatar, nickname, badge, country and premium
 * images, and one PlayerSummaryRatingView per time control (bullet, blitz, rapid, classical). The
 * layout's views are added straight into a parent view, so the binding's root is that parent.
 * inflate and bind share the same lookup path.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.profile.PlayerSummaryRatingView;

/** View binding of res/layout/profile_player_summary_view.xml (merged into its parent view). */
public final class ProfilePlayerSummaryViewBinding implements ViewBinding {
    public final View root;
    public final ShapeableImageView avatarImage;
    /**
     * The four rating views are custom views, each found by its own ID. The constructor takes them
     * alphabetically (blitz, bullet, classical), and rapidRatingView comes last, after the image
     * and text views.
     */
    public final PlayerSummaryRatingView blitzRatingView;
    public final PlayerSummaryRatingView bulletRatingView;
    public final PlayerSummaryRatingView classicalRatingView;
    public final ImageView countryImageView;
    public final TextView nickname;
    public final TextView playerBadgeTextView;
    public final ImageView premiumImageView;
    public final PlayerSummaryRatingView rapidRatingView;

    public ProfilePlayerSummaryViewBinding(View root, ShapeableImageView avatarImage, PlayerSummaryRatingView blitzRatingView, PlayerSummaryRatingView bulletRatingView, PlayerSummaryRatingView classicalRatingView, ImageView countryImageView, TextView nickname, TextView playerBadgeTextView, ImageView premiumImageView, PlayerSummaryRatingView rapidRatingView) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.blitzRatingView = blitzRatingView;
        this.bulletRatingView = bulletRatingView;
        this.classicalRatingView = classicalRatingView;
        this.countryImageView = countryImageView;
        this.nickname = nickname;
        this.playerBadgeTextView = playerBadgeTextView;
        this.premiumImageView = premiumImageView;
        this.rapidRatingView = rapidRatingView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Attaches the layout's views to parent with the two-argument inflate, then binds against
     * parent. parent must not be null.
     */
    public static ProfilePlayerSummaryViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.profile_player_summary_view, parent);
        return bind(parent);
    }

    /**
     * The arguments follow the constructor's alphabetical parameter order. Views of the same type,
     * such as the four rating views, would still compile if swapped, so the IDs and positions must
     * be kept in step.
     */
    public static ProfilePlayerSummaryViewBinding bind(View view) {
        return new ProfilePlayerSummaryViewBinding(view,
                RequiredViews.find(view, R.id.avatar_image),
                RequiredViews.find(view, R.id.blitz_rating_view),
                RequiredViews.find(view, R.id.bullet_rating_view),
                RequiredViews.find(view, R.id.classical_rating_view),
                RequiredViews.find(view, R.id.country_image_view),
                RequiredViews.find(view, R.id.nickname),
                RequiredViews.find(view, R.id.player_badge_text_view),
                RequiredViews.find(view, R.id.premium_image_view),
                RequiredViews.find(view, R.id.rapid_rating_view));
    }
}
