/*
 * Binds the games page layout, a progress indicator and a RecyclerView under a ConstraintLayout
 * root. inflate and bind work as in the other bindings: inflation never attaches, and the view is
 * added by hand when asked.
 */
package com.torsaren.application.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_tournament_games.xml. */
public final class TournamentGamesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator progressIndicator;
    /**
     * callback is not a second view, because the constructor stores the same RecyclerView in both
     * fields, so either name reaches the one list.
     */
    public final RecyclerView recyclerView, callback;

    public TournamentGamesBinding(ConstraintLayout root, CircularProgressIndicator progressIndicator, RecyclerView recyclerView) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.recyclerView = this.callback = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TournamentGamesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, and the returned binding wraps the new view,
     * not the parent.
     */
    public static TournamentGamesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_tournament_games, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TournamentGamesBinding bind(View view) {
        return new TournamentGamesBinding((ConstraintLayout) view, RequiredViews.find(view, R.id.progress_indicator), RequiredViews.find(view, R.id.recycler_view));
    }
}
