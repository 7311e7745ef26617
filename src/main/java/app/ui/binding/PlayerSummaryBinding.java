/*
 * Binds one row of the my-games list. For each of the White and Black sides it holds an image, a
 * flag, a nickname, a rating, a rating change and a badge; it also holds the date and time,
 * duration, result, an active marker and a guideline. inflate creates my_games_list_item, and bind
 * finds seventeen children by id and passes them with the root to the public constructor. root and
 * rootView are the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/my_games_list_item.xml. */
public final class PlayerSummaryBinding implements ViewBinding {
    public final ConstraintLayout root, rootView;
    public final ImageView activeImageView;
    /**
     * The six black fields and the six white fields match one to one in type and role, so code
     * written against one side's set can be given the other side's views.
     */
    public final TextView blackBadgeTextView;
    public final ImageView blackFlagImageView;
    public final ImageView blackImageView;
    public final TextView blackNicknameTextView;
    public final TextView blackRatingDeltaTextView;
    public final TextView blackRatingTextView;
    public final TextView dateTimeTextView;
    public final TextView durationTextView;
    public final TextView resultTextView;
    /**
     * Bound from the vertical_guideline id, not from an id named guideline; renaming that id in
     * the layout means changing the find call in bind, not this field.
     */
    public final Guideline guideline;
    public final TextView whiteBadgeTextView;
    public final ImageView whiteFlagImageView;
    public final ImageView whiteImageView;
    public final TextView whiteNicknameTextView;
    public final TextView whiteRatingDeltaTextView;
    public final TextView whiteRatingTextView;

    /**
     * Parameters run in the same order as bind's find calls, which are alphabetical by id with
     * black before white; new views must go at matching positions in both places.
     */
    public PlayerSummaryBinding(ConstraintLayout root, ImageView activeImageView, TextView blackBadgeTextView, ImageView blackFlagImageView, ImageView blackImageView, TextView blackNicknameTextView, TextView blackRatingDeltaTextView, TextView blackRatingTextView, TextView dateTimeTextView, TextView durationTextView, TextView resultTextView, Guideline guideline, TextView whiteBadgeTextView, ImageView whiteFlagImageView, ImageView whiteImageView, TextView whiteNicknameTextView, TextView whiteRatingDeltaTextView, TextView whiteRatingTextView) {
        this.root = this.rootView = root;
        this.activeImageView = activeImageView;
        this.blackBadgeTextView = blackBadgeTextView;
        this.blackFlagImageView = blackFlagImageView;
        this.blackImageView = blackImageView;
        this.blackNicknameTextView = blackNicknameTextView;
        this.blackRatingDeltaTextView = blackRatingDeltaTextView;
        this.blackRatingTextView = blackRatingTextView;
        this.dateTimeTextView = dateTimeTextView;
        this.durationTextView = durationTextView;
        this.resultTextView = resultTextView;
        this.guideline = guideline;
        this.whiteBadgeTextView = whiteBadgeTextView;
        this.whiteFlagImageView = whiteFlagImageView;
        this.whiteImageView = whiteImageView;
        this.whiteNicknameTextView = whiteNicknameTextView;
        this.whiteRatingDeltaTextView = whiteRatingDeltaTextView;
        this.whiteRatingTextView = whiteRatingTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Without a parent, the row's root gets no layout params from its layout_ attributes until a
     * container adds it.
     */
    public static PlayerSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated detached and, when attachToParent is true, added with addView, which
     * needs a non-null parent.
     */
    public static PlayerSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.my_games_list_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static PlayerSummaryBinding bind(View view) {
        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException. Because several arguments share a type, such as the TextViews, a
        // misplaced find call still compiles but binds the wrong view.
        return new PlayerSummaryBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.active_image_view),
                RequiredViews.find(view, R.id.black_badge_text_view),
                RequiredViews.find(view, R.id.black_flag_image_view),
                RequiredViews.find(view, R.id.black_image_view),
                RequiredViews.find(view, R.id.black_nickname_text_view),
                RequiredViews.find(view, R.id.black_rating_delta_text_view),
                RequiredViews.find(view, R.id.black_rating_text_view),
                RequiredViews.find(view, R.id.date_time_text_view),
                RequiredViews.find(view, R.id.duration_text_view),
                RequiredViews.find(view, R.id.result_text_view),
                RequiredViews.find(view, R.id.vertical_guideline),
                RequiredViews.find(view, R.id.white_badge_text_view),
                RequiredViews.find(view, R.id.white_flag_image_view),
                RequiredViews.find(view, R.id.white_image_view),
                RequiredViews.find(view, R.id.white_nickname_text_view),
                RequiredViews.find(view, R.id.white_rating_delta_text_view),
                RequiredViews.find(view, R.id.white_rating_text_view));
    }
}
