/*
 * Holds each id'd view of the tournament details layout in a final field, so screen code reads
 * views without doing its own lookups. Callers either inflate the layout through one of the two
 * inflate methods or bind a view that is already inflated. Both routes end in bind, which resolves
 * each id with RequiredViews.find and passes the results to the private constructor in one fixed
 * order. getRoot returns the outer ConstraintLayout, which is the inflated view itself.
 */
package com.torsaren.application.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/tournament_details.xml. */
public final class TournamentDetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout rootLayout;
    public final LinearLayout container;
    public final ImageView logoImage;
    public final ImageView tournamentIcon;
    public final TextView tournamentTitle;
    public final TextView tournamentDescription;
    public final TextView tournamentDescriptionMeasureView;
    public final View descriptionGradient;
    public final ImageView descriptionArrow;
    public final TextView readMoreButton;
    public final TextView playersCountText;
    public final TextView roundsText;
    public final TextView upcomingTitle;
    public final TextView upcomingStatusValue;
    public final TextView upcomingStatusValueAmPm;
    public final TextView liveOrFinishedStatusValue;
    public final TextView winnerLabel;
    public final TextView winnerName;
    public final ImageView winnerFlagImageView;
    public final TextView winnerBadgeTextView;
    public final TextView winnerRatingTextView;
    public final LinearLayout standingsContainer;
    public final MaterialButton standingsButton;
    public final LinearLayout gamesContainer;
    public final FrameLayout gamesButton;
    public final TextView broadcastTitle;
    public final RecyclerView broadcastRecyclerView;

    /**
     * Stores the views exactly as bind passes them. Several parameters share a type, fifteen of
     * them TextView, so a reordered argument would still compile and would bind the wrong view;
     * the order here and the order in bind must stay in step.
     */
    private TournamentDetailsBinding(ConstraintLayout root, CircularProgressIndicator progressIndicator, ConstraintLayout rootLayout, LinearLayout container, ImageView logoImage, ImageView tournamentIcon, TextView tournamentTitle, TextView tournamentDescription, TextView tournamentDescriptionMeasureView, View descriptionGradient, ImageView descriptionArrow, TextView readMoreButton, TextView playersCountText, TextView roundsText, TextView upcomingTitle, TextView upcomingStatusValue, TextView upcomingStatusValueAmPm, TextView liveOrFinishedStatusValue, TextView winnerLabel, TextView winnerName, ImageView winnerFlagImageView, TextView winnerBadgeTextView, TextView winnerRatingTextView, LinearLayout standingsContainer, MaterialButton standingsButton, LinearLayout gamesContainer, FrameLayout gamesButton, TextView broadcastTitle, RecyclerView broadcastRecyclerView) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.rootLayout = rootLayout;
        this.container = container;
        this.logoImage = logoImage;
        this.tournamentIcon = tournamentIcon;
        this.tournamentTitle = tournamentTitle;
        this.tournamentDescription = tournamentDescription;
        this.tournamentDescriptionMeasureView = tournamentDescriptionMeasureView;
        this.descriptionGradient = descriptionGradient;
        this.descriptionArrow = descriptionArrow;
        this.readMoreButton = readMoreButton;
        this.playersCountText = playersCountText;
        this.roundsText = roundsText;
        this.upcomingTitle = upcomingTitle;
        this.upcomingStatusValue = upcomingStatusValue;
        this.upcomingStatusValueAmPm = upcomingStatusValueAmPm;
        this.liveOrFinishedStatusValue = liveOrFinishedStatusValue;
        this.winnerLabel = winnerLabel;
        this.winnerName = winnerName;
        this.winnerFlagImageView = winnerFlagImageView;
        this.winnerBadgeTextView = winnerBadgeTextView;
        this.winnerRatingTextView = winnerRatingTextView;
        this.standingsContainer = standingsContainer;
        this.standingsButton = standingsButton;
        this.gamesContainer = gamesContainer;
        this.gamesButton = gamesButton;
        this.broadcastTitle = broadcastTitle;
        this.broadcastRecyclerView = broadcastRecyclerView;
    }

    /**
     * Satisfies ViewBinding by returning the same object as the public root field, which is the
     * view handed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_* attributes are not turned into layout params, and a
     * later addView gives it the container's defaults instead.
     */
    public static TournamentDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToParent false, so parent only supplies layout params,
     * and then adds the view itself. This gets back the new view rather than the parent, which
     * LayoutInflater returns when it attaches. attachToParent true therefore needs a non-null
     * parent. Example: inflate(inflater, list, true) builds list's layout params from the XML,
     * appends the view as list's last child and binds it.
     */
    public static TournamentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tournament_details, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root ConstraintLayout, or the cast throws ClassCastException. The
     * view type of each find call is inferred from the constructor parameter at its position, so
     * the ids must follow the constructor's order, from progress_indicator for progressIndicator
     * through to broadcast_recycler_view.
     */
    public static TournamentDetailsBinding bind(View view) {
        return new TournamentDetailsBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.root_layout),
                RequiredViews.find(view, R.id.container),
                RequiredViews.find(view, R.id.logo_image),
                RequiredViews.find(view, R.id.tournament_icon),
                RequiredViews.find(view, R.id.tournament_title),
                RequiredViews.find(view, R.id.tournament_description),
                RequiredViews.find(view, R.id.tournament_description_measure_view),
                RequiredViews.find(view, R.id.description_gradient),
                RequiredViews.find(view, R.id.description_arrow),
                RequiredViews.find(view, R.id.read_more_button),
                RequiredViews.find(view, R.id.players_count_text),
                RequiredViews.find(view, R.id.rounds_text),
                RequiredViews.find(view, R.id.upcoming_title),
                RequiredViews.find(view, R.id.upcoming_status_value),
                RequiredViews.find(view, R.id.upcoming_status_value_am_pm),
                RequiredViews.find(view, R.id.live_or_finished_status_value),
                RequiredViews.find(view, R.id.winner_label),
                RequiredViews.find(view, R.id.winner_name),
                RequiredViews.find(view, R.id.winner_flag_image_view),
                RequiredViews.find(view, R.id.winner_badge_text_view),
                RequiredViews.find(view, R.id.winner_rating_text_view),
                RequiredViews.find(view, R.id.standings_container),
                RequiredViews.find(view, R.id.standings_button),
                RequiredViews.find(view, R.id.games_container),
                RequiredViews.find(view, R.id.games_button),
                RequiredViews.find(view, R.id.broadcast_title),
                RequiredViews.find(view, R.id.broadcast_recycler_view));
    }
}
