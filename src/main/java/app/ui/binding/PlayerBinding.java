/*
 * Binds the profile screen. inflate looks up five views, passes them to the constructor by
 * position with null in the other slots, and the constructor stores several of them under two
 * names each.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.torsaren.application.profile.ProfileListButton;
import com.torsaren.application.custom_views.ShadowLayout;
import com.torsaren.application.profile.PlayerSummaryView;
import com.torsaren.application.profile.RatingsChartView;

public final class PlayerBinding {

    public final FrameLayout rootView;

    public final RatingsChartView ratingsView;

    public final View topIndicator;

    public final PlayerSummaryView summaryView;

    public final FrameLayout root;
    public final RatingsChartView ratingsChart;
    public final ProfileListButton myGamesButton, settingsButton;
    public final TextView appVersionTextView;

    /** The profile screen: its layout, with the views looked up by id. */
    public static PlayerBinding inflate(android.view.LayoutInflater inflater) {
        View v = inflater.inflate(com.torsaren.application.R.layout.fragment_profile, null, false);
        // Position decides the field. app_version_text_view fills the botBanner slot and becomes
        // appVersionTextView, my_games_button fills the logoutButton slot and becomes
        // myGamesButton, and the two shadow slots, guideline and topIndicator get null.
        // findViewById returns null for a missing id, so such a field is null, and a view of the
        // wrong type throws ClassCastException.
        return new PlayerBinding((FrameLayout) v, v.findViewById(com.torsaren.application.R.id.app_version_text_view), null, null,
                v.findViewById(com.torsaren.application.R.id.my_games_button), null, v.findViewById(com.torsaren.application.R.id.summary_view),
                v.findViewById(com.torsaren.application.R.id.ratings_chart), null, v.findViewById(com.torsaren.application.R.id.settings_button));
    }

    public PlayerBinding(
            FrameLayout rootView,
            TextView botBanner,
            ShadowLayout logoutButtonShadow,
            Guideline guideline,
            ProfileListButton logoutButton,
            View topIndicator,
            PlayerSummaryView summaryView,
            RatingsChartView ratingsView,
            ShadowLayout settingsButtonShadow,
            ProfileListButton settingsButton
    ) {

        // root and rootView name the same object, and so do ratingsChart and ratingsView.
        this.rootView = rootView;
        this.topIndicator = topIndicator;
        this.summaryView = summaryView;
        this.ratingsView = ratingsView;
        this.root = rootView;
        this.ratingsChart = ratingsView;
        this.myGamesButton = logoutButton;
        this.settingsButton = settingsButton;
        this.appVersionTextView = botBanner;
    }

}
