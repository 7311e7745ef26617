/*
 * Gives one tournament game row its board, evaluation view, top and bottom player details with
 * their score-or-clock text, an active-game marker, a guideline and a separator as fields. inflate
 * creates the tournament_game_item layout and defers to bind, which looks each child up by id and
 * passes them in order to the constructor. Callers may also use that public constructor directly
 * with views they already hold. root and rootView are two names for the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.broadcast.GamePlayerDetailsView;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/tournament_game_item.xml. */
public final class GameItemBinding implements ViewBinding {
    public final ConstraintLayout root, rootView;
    public final View activeGameIndicator;
    public final BoardView boardView;
    public final View evaluationView;
    public final Guideline guideline;
    public final GamePlayerDetailsView playerBottomDetails;
    public final TextView playerBottomScoreOrClock;
    public final GamePlayerDetailsView playerTopDetails;
    public final TextView playerTopScoreOrClock;
    public final View separator;

    /**
     * Public, so a binding can be assembled from existing views without inflation; the constructor
     * only stores what it is given.
     */
    public GameItemBinding(ConstraintLayout root, View activeGameIndicator, BoardView boardView, View evaluationView, Guideline guideline, GamePlayerDetailsView playerBottomDetails, TextView playerBottomScoreOrClock, GamePlayerDetailsView playerTopDetails, TextView playerTopScoreOrClock, View separator) {
        this.root = this.rootView = root;
        this.activeGameIndicator = activeGameIndicator;
        this.boardView = boardView;
        this.evaluationView = evaluationView;
        this.guideline = guideline;
        this.playerBottomDetails = playerBottomDetails;
        this.playerBottomScoreOrClock = playerBottomScoreOrClock;
        this.playerTopDetails = playerTopDetails;
        this.playerTopScoreOrClock = playerTopScoreOrClock;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static GameItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the view afterwards lets parent shape the layout
     * params even when the row is not attached; attaching requires parent to be non-null, or
     * addView throws NullPointerException.
     */
    public static GameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tournament_game_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static GameItemBinding bind(View view) {
        // Ids map to parameters purely by order, so a new view in the layout needs a field, a
        // constructor parameter and a find call at the same position; the root cast requires a
        // ConstraintLayout.
        return new GameItemBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.active_game_indicator),
                RequiredViews.find(view, R.id.board_view),
                RequiredViews.find(view, R.id.evaluation_view),
                RequiredViews.find(view, R.id.guideline),
                RequiredViews.find(view, R.id.player_bottom_details),
                RequiredViews.find(view, R.id.player_bottom_score_or_clock),
                RequiredViews.find(view, R.id.player_top_details),
                RequiredViews.find(view, R.id.player_top_score_or_clock),
                RequiredViews.find(view, R.id.separator));
    }
}
