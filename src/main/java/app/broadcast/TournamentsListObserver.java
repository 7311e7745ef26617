/*
 * LiveData observer that hands each emitted list to the tournaments adapter through submitList.
 */
package app.broadcast;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TournamentsListObserver implements Observer {
    public final TournamentsListAdapter adapter;

    public TournamentsListObserver(TournamentsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object list) {
        // Any non-List emission makes this cast throw.
        List items = (List) list;
        adapter.submitList(items);
    }
}
