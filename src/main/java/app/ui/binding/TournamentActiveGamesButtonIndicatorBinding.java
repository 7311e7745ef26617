/*
 * Binds the active-games indicator, a FrameLayout holding an indicator view and two count texts.
 * The constructor is private, so instances come only from bind. bind is called either directly on
 * an existing view or through the inflate overloads, which inflate unattached, add the view to
 * parent on request and then bind it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/tournament_active_games_button_indicator.xml. */
public final class TournamentActiveGamesButtonIndicatorBinding implements ViewBinding {
    public final FrameLayout root;
    public final View activeGameIndicator;
    public final TextView activeCount;
    public final TextView totalCount;

    private TournamentActiveGamesButtonIndicatorBinding(FrameLayout root, View activeGameIndicator, TextView activeCount, TextView totalCount) {
        this.root = root;
        this.activeGameIndicator = activeGameIndicator;
        this.activeCount = activeCount;
        this.totalCount = totalCount;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static TournamentActiveGamesButtonIndicatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentActiveGamesButtonIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the only attach step is the
        // explicit addView below.
        View view = inflater.inflate(R.layout.tournament_active_games_button_indicator, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TournamentActiveGamesButtonIndicatorBinding bind(View view) {
        // view must be the FrameLayout root, because bind casts it before looking up the three
        // children by id.
        return new TournamentActiveGamesButtonIndicatorBinding((FrameLayout) view, RequiredViews.find(view, R.id.active_game_indicator),
                RequiredViews.find(view, R.id.active_count), RequiredViews.find(view, R.id.total_count));
    }
}
