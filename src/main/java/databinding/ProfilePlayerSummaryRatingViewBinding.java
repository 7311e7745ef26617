/*
 * Gives typed access to the game type label, rating text and rating-change arrow that a rating
 * layout adds into its parent view. inflate adds the views to the given parent and binds against
 * it, so getRoot returns that parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/profile_player_summary_rating_view.xml (merged into its parent view). */
public final class ProfilePlayerSummaryRatingViewBinding implements ViewBinding {
    public final View root;
    public final TextView gameType;
    public final TextView rating;
    public final ImageView ratingChangeArrow;

    public ProfilePlayerSummaryRatingViewBinding(View root, TextView gameType, TextView rating, ImageView ratingChangeArrow) {
        this.root = root;
        this.gameType = gameType;
        this.rating = rating;
        this.ratingChangeArrow = ratingChangeArrow;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must not be null: the two-argument inflate attaches the views to it, and bind then
     * finds them under it.
     */
    public static ProfilePlayerSummaryRatingViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.profile_player_summary_rating_view, parent);
        return bind(parent);
    }

    public static ProfilePlayerSummaryRatingViewBinding bind(View view) {
        return new ProfilePlayerSummaryRatingViewBinding(view,
                RequiredViews.find(view, R.id.game_type),
                RequiredViews.find(view, R.id.rating),
                RequiredViews.find(view, R.id.rating_change_arrow));
    }
}
