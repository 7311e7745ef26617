/*
 * Binds one row of a tournament standings list: a ConstraintLayout holding the player's rating,
 * flag, name and title, plus position and score texts. New rows come from inflate, which inflates
 * without attaching, adds the row to parent only on request and calls bind. bind alone wraps an
 * existing row view, casting it to ConstraintLayout and finding its eight children by id.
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
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/tournament_standings_list_item.xml. */
public final class StandingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView playerElo;
    public final ImageView playerFlag;
    public final TextView playerName;
    public final TextView playerTitle;
    public final TextView position;
    /**
     * positionInvisible and scoreInvisible are bound separately from position and score, each by
     * its own id, so text set on one pair is not copied to the other.
     */
    public final TextView positionInvisible;
    public final TextView score;
    public final TextView scoreInvisible;

    public StandingItemBinding(ConstraintLayout root, TextView playerElo, ImageView playerFlag, TextView playerName, TextView playerTitle, TextView position, TextView positionInvisible, TextView score, TextView scoreInvisible) {
        this.root = root;
        this.playerElo = playerElo;
        this.playerFlag = playerFlag;
        this.playerName = playerName;
        this.playerTitle = playerTitle;
        this.position = position;
        this.positionInvisible = positionInvisible;
        this.score = score;
        this.scoreInvisible = scoreInvisible;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static StandingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StandingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. With attachToParent true it must
        // be non-null for the addView below.
        View view = inflater.inflate(R.layout.tournament_standings_list_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static StandingItemBinding bind(View view) {
        return new StandingItemBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.player_elo),
                RequiredViews.find(view, R.id.player_flag),
                RequiredViews.find(view, R.id.player_name),
                RequiredViews.find(view, R.id.player_title),
                RequiredViews.find(view, R.id.position),
                RequiredViews.find(view, R.id.position_invisible),
                RequiredViews.find(view, R.id.score),
                RequiredViews.find(view, R.id.score_invisible));
    }
}
