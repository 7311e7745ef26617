/*
 * Binds the puzzle screen's twenty-one child views plus its root. The inflate overloads inflate
 * fragment_puzzles unattached, add the view to the parent only if asked, and call bind. bind finds
 * each child by id through RequiredViews.find and passes them all positionally to the private
 * constructor, which stores each one in a field. Because the constructor is private, inflate and
 * bind are the only ways to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.play.puzzles.PuzzleTimerView;
import com.torsaren.application.play.puzzles.SolvedPuzzleBorderView;

/** View binding of res/layout/fragment_puzzles.xml. */
public final class FragmentPuzzlesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BoardView boardView;
    public final ImageButton closeButton;
    public final LottieAnimationView countdownAnimationView;
    /**
     * Typed as plain View, so a view of any class at empty_overlay binds without a cast failure.
     */
    public final View emptyOverlay;
    public final ImageButton hintButton;
    public final PiecePromotionPanel piecePromotionPanel;
    /**
     * Filled from the playing_as_icon id, whose name differs from the field's.
     */
    public final ImageView playerColorIcon;
    public final TextView playerColorTextView;
    public final RecyclerView puzzleNavigationRecyclerView;
    public final ImageButton restartButton;
    public final TextView scoreTextView;
    public final RecyclerView solutionDotsRecyclerView;
    public final SolvedPuzzleBorderView solvedBorderView;
    /**
     * Filled from the solved_puzzles_count_text_view id.
     */
    public final TextView solvedCountTextView;
    public final TextView subtitleTextView;
    public final TextView timeDecrementTextView;
    public final TextView timeIncrementTextView;
    public final TextView timerTextView;
    /**
     * Filled from the timer_animation_view id. The field and id names differ, so search by the id
     * when editing the layout.
     */
    public final PuzzleTimerView timerView;
    public final TextView titleTextView;
    /**
     * A Guideline is a layout helper that draws nothing, but it has an id like the other children,
     * so it is looked up and bound too.
     */
    public final Guideline topGuideline;

    /**
     * The parameters follow the fields in alphabetical order. Many neighbours share a TextView,
     * ImageButton or RecyclerView type, so a misordered argument would compile but bind the wrong
     * view.
     */
    private FragmentPuzzlesBinding(ConstraintLayout root, BoardView boardView, ImageButton closeButton, LottieAnimationView countdownAnimationView, View emptyOverlay, ImageButton hintButton, PiecePromotionPanel piecePromotionPanel, ImageView playerColorIcon, TextView playerColorTextView, RecyclerView puzzleNavigationRecyclerView, ImageButton restartButton, TextView scoreTextView, RecyclerView solutionDotsRecyclerView, SolvedPuzzleBorderView solvedBorderView, TextView solvedCountTextView, TextView subtitleTextView, TextView timeDecrementTextView, TextView timeIncrementTextView, TextView timerTextView, PuzzleTimerView timerView, TextView titleTextView, Guideline topGuideline) {
        this.root = root;
        this.boardView = boardView;
        this.closeButton = closeButton;
        this.countdownAnimationView = countdownAnimationView;
        this.emptyOverlay = emptyOverlay;
        this.hintButton = hintButton;
        this.piecePromotionPanel = piecePromotionPanel;
        this.playerColorIcon = playerColorIcon;
        this.playerColorTextView = playerColorTextView;
        this.puzzleNavigationRecyclerView = puzzleNavigationRecyclerView;
        this.restartButton = restartButton;
        this.scoreTextView = scoreTextView;
        this.solutionDotsRecyclerView = solutionDotsRecyclerView;
        this.solvedBorderView = solvedBorderView;
        this.solvedCountTextView = solvedCountTextView;
        this.subtitleTextView = subtitleTextView;
        this.timeDecrementTextView = timeDecrementTextView;
        this.timeIncrementTextView = timeIncrementTextView;
        this.timerTextView = timerTextView;
        this.timerView = timerView;
        this.titleTextView = titleTextView;
        this.topGuideline = topGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, the root's own layout width and height attributes are not applied until
     * the view is added to a parent.
     */
    public static FragmentPuzzlesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPuzzlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards lets the parent's layout params
        // apply while the return value stays the layout root.
        View view = inflater.inflate(R.layout.fragment_puzzles, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentPuzzlesBinding bind(View view) {
        // The arguments follow the constructor's alphabetical field order, not the ids' order.
        // Where an id differs from its field name (playing_as_icon,
        // solved_puzzles_count_text_view, timer_animation_view), keep it at the position of its
        // field.
        return new FragmentPuzzlesBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.board_view),
                RequiredViews.find(view, R.id.close_button),
                RequiredViews.find(view, R.id.countdown_animation_view),
                RequiredViews.find(view, R.id.empty_overlay),
                RequiredViews.find(view, R.id.hint_button),
                RequiredViews.find(view, R.id.piece_promotion_panel),
                RequiredViews.find(view, R.id.playing_as_icon),
                RequiredViews.find(view, R.id.player_color_text_view),
                RequiredViews.find(view, R.id.puzzle_navigation_recycler_view),
                RequiredViews.find(view, R.id.restart_button),
                RequiredViews.find(view, R.id.score_text_view),
                RequiredViews.find(view, R.id.solution_dots_recycler_view),
                RequiredViews.find(view, R.id.solved_border_view),
                RequiredViews.find(view, R.id.solved_puzzles_count_text_view),
                RequiredViews.find(view, R.id.subtitle_text_view),
                RequiredViews.find(view, R.id.time_decrement_text_view),
                RequiredViews.find(view, R.id.time_increment_text_view),
                RequiredViews.find(view, R.id.timer_text_view),
                RequiredViews.find(view, R.id.timer_animation_view),
                RequiredViews.find(view, R.id.title_text_view),
                RequiredViews.find(view, R.id.top_guideline));
    }
}
