package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.torsaren.application.custom_views.ListButton;
import com.torsaren.application.custom_views.ShadowLayout;
import com.torsaren.application.profile.PlayerSummaryView;
import com.torsaren.application.profile.RatingsChartView;

public final class PlayerBinding {

    public final FrameLayout rootView;

    public final RatingsChartView ratingsView;

    public final View topIndicator;

    public final PlayerSummaryView summaryView;

    /**
     * Only four views are kept. The two ShadowLayout and the two ListButton arguments each share a
     * type, so swapping a pair compiles unnoticed.
     */
    public PlayerBinding(
            FrameLayout rootView,
            TextView botBanner,
            ShadowLayout logoutButtonShadow,
            Guideline guideline,
            ListButton logoutButton,
            View topIndicator,
            PlayerSummaryView summaryView,
            RatingsChartView ratingsView,
            ShadowLayout settingsButtonShadow,
            ListButton settingsButton
    ) {

        this.rootView = rootView;
        this.topIndicator = topIndicator;
        this.summaryView = summaryView;
        this.ratingsView = ratingsView;
    }

}
