/*
 * Collects the views of the game options sheet. These are the background and drag handle,
 * scrolling content, the collapsed and expanded headers, the more-options button and its
 * container, and the computer opponent and time or difficulty lists. They also cover the color and
 * rating selectors, a rated-game switch, opponent picking, custom game buttons, a description, a
 * progress indicator and the play button. inflate builds fragment_game_options and passes its root
 * to bind, which resolves thirty-one children by id and hands them with the root to the private
 * constructor in a fixed order. Four fields are second names for views already held in other
 * fields, so each such pair is one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.play.game_options.GameOptionsColorSelector;
import com.torsaren.application.play.game_options.GameOptionsMoreButton;
import com.torsaren.application.play.game_options.GameOptionsPickOpponentButton;
import com.torsaren.application.play.game_options.GameOptionsRatingSelector;

/** View binding of res/layout/fragment_game_options.xml. */
public final class GameOptionsBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * sheetBackground and dragIndicator are plain Views, so only generic View operations such as
     * visibility, alpha or translation are available through them.
     */
    public final View sheetBackground;
    public final View dragIndicator;
    public final ScrollView contentScrollView;
    public final FrameLayout container;
    public final View topView;
    public final LinearLayout headerView;
    /**
     * contentView is the same LinearLayout as content; both come from the single content id.
     */
    public final LinearLayout content, contentView;
    /**
     * constraintLayout is a child found by id and is a different view from root, even though both
     * are ConstraintLayouts.
     */
    public final ConstraintLayout constraintLayout;
    /**
     * headerCollapsed and headerExpanded are two separate TextViews, each found by its own id.
     */
    public final TextView headerCollapsed;
    public final TextView headerExpanded;
    /**
     * colorPreview is assigned the same GameOptionsMoreButton as moreOptionsButton, so it is not a
     * separate view; code using either name touches one button.
     */
    public final GameOptionsMoreButton moreOptionsButton, colorPreview;
    public final LinearLayout moreOptionsContainer;
    public final View bottomViewSeparator;
    public final TextView computerOpponentHeader;
    /**
     * bind only looks these lists up; no adapter or layout manager is attached to either
     * RecyclerView here.
     */
    public final RecyclerView computerOpponentRecyclerView;
    public final RecyclerView timeDifficultyRecyclerView;
    public final View timeDifficultyRecyclerViewSeparator;
    public final GameOptionsColorSelector colorSelector;
    public final GameOptionsRatingSelector ratingSelector;
    public final View ratedGameSwitchSeparator;
    /**
     * ratedSwitch and ratedGameSwitch refer to one SwitchCompat, so setting a checked-change
     * listener through one name replaces any set through the other, because a CompoundButton keeps
     * a single such listener.
     */
    public final SwitchCompat ratedGameSwitch, ratedSwitch;
    public final View opponentHeaderSeparator;
    public final TextView opponentHeader;
    /**
     * pickOpponentButton is a GameOptionsPickOpponentButton; its inner views are held separately
     * by PickOpponentButtonBinding, which has to be built from them.
     */
    public final GameOptionsPickOpponentButton pickOpponentButton;
    public final View gamePoolView;
    public final MaterialButton customGameButton;
    public final View customGameButtonSeparator;
    public final MaterialButton joinCustomGameButton;
    public final TextView bottomDescriptionTextView;
    public final CircularProgressIndicator progressIndicator;
    /**
     * submitButton is buttonPlay under another name; both come from the button_play id.
     */
    public final MaterialButton buttonPlay, submitButton;

    /**
     * Parameters follow the same order as the find calls in bind, and that order is the only thing
     * tying each id to its field. With thirty-two parameters, a swap between two views of the same
     * type would still compile, so check positions when adding or moving one.
     */
    private GameOptionsBinding(ConstraintLayout root, View sheetBackground, View dragIndicator, ScrollView contentScrollView, FrameLayout container, View topView, LinearLayout headerView, LinearLayout content, ConstraintLayout constraintLayout, TextView headerCollapsed, TextView headerExpanded, GameOptionsMoreButton moreOptionsButton, LinearLayout moreOptionsContainer, View bottomViewSeparator, TextView computerOpponentHeader, RecyclerView computerOpponentRecyclerView, RecyclerView timeDifficultyRecyclerView, View timeDifficultyRecyclerViewSeparator, GameOptionsColorSelector colorSelector, GameOptionsRatingSelector ratingSelector, View ratedGameSwitchSeparator, SwitchCompat ratedGameSwitch, View opponentHeaderSeparator, TextView opponentHeader, GameOptionsPickOpponentButton pickOpponentButton, View gamePoolView, MaterialButton customGameButton, View customGameButtonSeparator, MaterialButton joinCustomGameButton, TextView bottomDescriptionTextView, CircularProgressIndicator progressIndicator, MaterialButton buttonPlay) {
        this.root = root;
        this.sheetBackground = sheetBackground;
        this.dragIndicator = dragIndicator;
        this.contentScrollView = contentScrollView;
        this.container = container;
        this.topView = topView;
        this.headerView = headerView;
        this.content = this.contentView = content;
        this.constraintLayout = constraintLayout;
        this.headerCollapsed = headerCollapsed;
        this.headerExpanded = headerExpanded;
        this.moreOptionsButton = this.colorPreview = moreOptionsButton;
        this.moreOptionsContainer = moreOptionsContainer;
        this.bottomViewSeparator = bottomViewSeparator;
        this.computerOpponentHeader = computerOpponentHeader;
        this.computerOpponentRecyclerView = computerOpponentRecyclerView;
        this.timeDifficultyRecyclerView = timeDifficultyRecyclerView;
        this.timeDifficultyRecyclerViewSeparator = timeDifficultyRecyclerViewSeparator;
        this.colorSelector = colorSelector;
        this.ratingSelector = ratingSelector;
        this.ratedGameSwitchSeparator = ratedGameSwitchSeparator;
        this.ratedGameSwitch = this.ratedSwitch = ratedGameSwitch;
        this.opponentHeaderSeparator = opponentHeaderSeparator;
        this.opponentHeader = opponentHeader;
        this.pickOpponentButton = pickOpponentButton;
        this.gamePoolView = gamePoolView;
        this.customGameButton = customGameButton;
        this.customGameButtonSeparator = customGameButtonSeparator;
        this.joinCustomGameButton = joinCustomGameButton;
        this.bottomDescriptionTextView = bottomDescriptionTextView;
        this.progressIndicator = progressIndicator;
        this.buttonPlay = this.submitButton = buttonPlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Without a parent, layout_ attributes on the sheet's root do not become layout params until
     * the view is placed in a container.
     */
    public static GameOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation; the view is attached by addView, and
     * only when attachToParent is true, in which case parent must not be null.
     */
    public static GameOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_game_options, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static GameOptionsBinding bind(View view) {
        // The cast requires the layout's root element to be a ConstraintLayout, or it throws
        // ClassCastException; each find argument must stay at the same index as its constructor
        // parameter.
        return new GameOptionsBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.sheet_background),
                RequiredViews.find(view, R.id.drag_indicator),
                RequiredViews.find(view, R.id.content_scroll_view),
                RequiredViews.find(view, R.id.container),
                RequiredViews.find(view, R.id.top_view),
                RequiredViews.find(view, R.id.header_view),
                RequiredViews.find(view, R.id.content),
                RequiredViews.find(view, R.id.constraint_layout),
                RequiredViews.find(view, R.id.header_collapsed),
                RequiredViews.find(view, R.id.header_expanded),
                RequiredViews.find(view, R.id.more_options_button),
                RequiredViews.find(view, R.id.more_options_container),
                RequiredViews.find(view, R.id.bottom_view_separator),
                RequiredViews.find(view, R.id.computer_opponent_header),
                RequiredViews.find(view, R.id.computer_opponent_recycler_view),
                RequiredViews.find(view, R.id.time_difficulty_recycler_view),
                RequiredViews.find(view, R.id.time_difficulty_recycler_view_separator),
                RequiredViews.find(view, R.id.color_selector),
                RequiredViews.find(view, R.id.rating_selector),
                RequiredViews.find(view, R.id.rated_game_switch_separator),
                RequiredViews.find(view, R.id.rated_game_switch),
                RequiredViews.find(view, R.id.opponent_header_separator),
                RequiredViews.find(view, R.id.opponent_header),
                RequiredViews.find(view, R.id.pick_opponent_button),
                RequiredViews.find(view, R.id.game_pool_view),
                RequiredViews.find(view, R.id.custom_game_button),
                RequiredViews.find(view, R.id.custom_game_button_separator),
                RequiredViews.find(view, R.id.join_custom_game_button),
                RequiredViews.find(view, R.id.bottom_description_text_view),
                RequiredViews.find(view, R.id.progress_indicator),
                RequiredViews.find(view, R.id.button_play));
    }
}
