/*
 * Observes an integer count and stores it in the header adapter's activeGamesCount field. It asks
 * for row 0 to be redrawn only when the new value differs from the stored one. A stored null
 * counts as different, so the first value always triggers a redraw.
 */
package app.navigation2;

import androidx.lifecycle.Observer;

import checks.Preconditions;

public final class ActiveCountObserver implements Observer<Integer> {
    public final ActiveGamesAdapter adapter;

    public ActiveCountObserver(ActiveGamesAdapter activeGamesAdapter) {
        this.adapter = activeGamesAdapter;
    }

    @Override
    public final void onChanged(Integer count) {
        ActiveGamesAdapter activeGamesAdapter = this.adapter;
        Preconditions.checkExpression(count, "activeGamesCount");
        int intValue = count.intValue();
        Integer current = activeGamesAdapter.activeGamesCount;
        if (current == null || current.intValue() != intValue) {
            activeGamesAdapter.activeGamesCount = Integer.valueOf(intValue);
            activeGamesAdapter.notifyItemChanged(0);
        }
    }
}
