/*
 * Holds the live tournaments list and the live section's saved scroll position; items is fixed at
 * construction, while TournamentListAdapter rewrites selectedPosition on recycle.
 */
package app.broadcast;

import app.tournament.TournamentInfo;

import java.util.List;

public final class TournamentListState {

    public final List<TournamentInfo> items;
    public ScrollPosition selectedPosition;

    public TournamentListState(List<TournamentInfo> items) {
        this.items = items;
    }
}
