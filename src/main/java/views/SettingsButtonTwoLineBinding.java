/*
 * Binding over my_games_list_header. bind looks up the active-games button, its count and title
 * texts, and the arrow, all by id. The constructor fills two names for the button and two for the
 * count text, so button and activeGamesButton hold the same view, as do secondaryText and
 * countTextView, and either name can be used.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/my_games_list_header.xml. */
public final class SettingsButtonTwoLineBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout activeGamesButton, button;
    public final TextView countTextView, secondaryText;
    public final TextView titleTextView;
    public final ImageView arrowImageView;

    public SettingsButtonTwoLineBinding(LinearLayout root, ConstraintLayout activeGamesButton, TextView countTextView, TextView titleTextView, ImageView arrowImageView) {
        this.root = root;
        // The chained assignment leaves both fields holding the one ConstraintLayout that was
        // passed in.
        this.activeGamesButton = this.button = activeGamesButton;
        this.countTextView = this.secondaryText = countTextView;
        this.titleTextView = titleTextView;
        this.arrowImageView = arrowImageView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsButtonTwoLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsButtonTwoLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than parent. The root
        // is added by hand when attachToParent is set, and parent must then be non-null.
        View view = inflater.inflate(R.layout.my_games_list_header, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsButtonTwoLineBinding bind(View view) {
        // The four lookups follow the constructor's parameter order: button, count text, title
        // text, arrow. The title field receives the active_games_text_view view.
        return new SettingsButtonTwoLineBinding((LinearLayout) view,
                RequiredViews.find(view, R.id.active_games_button),
                RequiredViews.find(view, R.id.active_games_count_text_view),
                RequiredViews.find(view, R.id.active_games_text_view),
                RequiredViews.find(view, R.id.arrow_image_view));
    }
}
