/*
 * Binds a compact tournament game row: a ConstraintLayout with white and black player details and
 * icons, a score-or-versus text, an evaluation view and an active-game indicator. bind casts the
 * root and looks each child up by id. The inflate overloads inflate unattached, optionally add the
 * row to a parent and then bind. Callers fill the row through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.broadcast.GamePlayerDetailsView;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/tournament_game_compact_item.xml. */
public final class TournamentGameCompactItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View activeGameIndicator;
    /**
     * evaluation and evaluationView always hold the same view, the one with id evaluation_view,
     * because the constructor assigns both from its single evaluation argument.
     */
    public final View evaluation, evaluationView;
    public final ImageView iconBlack;
    public final ImageView iconWhite;
    public final GamePlayerDetailsView playerBlackDetails;
    public final GamePlayerDetailsView playerWhiteDetails;
    public final TextView scoreOrVersus;

    public TournamentGameCompactItemBinding(ConstraintLayout root, View activeGameIndicator, View evaluation, ImageView iconBlack, ImageView iconWhite, GamePlayerDetailsView playerBlackDetails, GamePlayerDetailsView playerWhiteDetails, TextView scoreOrVersus) {
        this.root = root;
        this.activeGameIndicator = activeGameIndicator;
        this.evaluation = this.evaluationView = evaluation;
        this.iconBlack = iconBlack;
        this.iconWhite = iconWhite;
        this.playerBlackDetails = playerBlackDetails;
        this.playerWhiteDetails = playerWhiteDetails;
        this.scoreOrVersus = scoreOrVersus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TournamentGameCompactItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentGameCompactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null for the addView below.
        View view = inflater.inflate(R.layout.tournament_game_compact_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TournamentGameCompactItemBinding bind(View view) {
        // The black-then-white order of the icon and details arguments follows the constructor.
        // The pairs share types, so swapping them would compile yet show each player on the other
        // side.
        return new TournamentGameCompactItemBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.active_game_indicator),
                RequiredViews.find(view, R.id.evaluation_view),
                RequiredViews.find(view, R.id.icon_black),
                RequiredViews.find(view, R.id.icon_white),
                RequiredViews.find(view, R.id.player_black_details),
                RequiredViews.find(view, R.id.player_white_details),
                RequiredViews.find(view, R.id.score_or_versus));
    }
}
