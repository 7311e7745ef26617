/*
 * Observer with two uses chosen by kind. Kind 0 moves the ViewPager2 held in a PagerBinding to
 * each emitted position. Any other kind swaps a new TournamentListState into a
 * TournamentListAdapter, notifies the outer list about its last row, and submits the new items to
 * the inner live adapter.
 */
package app.broadcast;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.PagerBinding;

public final class PagerObserver implements Observer {

    public final int kind;
    public final Object target;

    public PagerObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object any) {
        switch (kind) {
            case(0): {
                PagerBinding binding = (PagerBinding)target;
                Integer position = (Integer)any;
                ViewPager2 viewPager = (ViewPager2)binding.viewPager;
                // false turns off the smooth-scroll animation; a null position throws
                // NullPointerException when unboxed.
                viewPager.setCurrentItem(position, false);
                return;
            }
            default: {
                TournamentListAdapter adapter = (TournamentListAdapter)target;
                TournamentListState newState = (TournamentListState)any;
                // The count is read before and after the swap because getItemCount derives it from
                // state: 2 rows without live tournaments, 3 with them. For example, 2 to 3 inserts
                // at position 2, 3 to 2 removes position 2, and equal counts rebind the last row.
                int oldSize = adapter.getItemCount();
                adapter.state = newState;
                int newSize = adapter.getItemCount();

                // The live section appears or disappears with the live tournaments
                if (oldSize > newSize)
                    adapter.notifyItemRangeRemoved(oldSize - 1, 1);
                else if (newSize > oldSize)
                    adapter.notifyItemRangeInserted(newSize - 1, 1);
                else
                    adapter.notifyItemChanged(oldSize - 1);
                // The inner adapter receives the new list after the outer notifications.
                adapter.innerAdapter.submitList(newState.items);
                return;
            }
        }
    }
}
