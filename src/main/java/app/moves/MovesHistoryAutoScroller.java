/*
 * Decides how the moves history view scrolls after each AsyncListDiffer list update. If the view's
 * scrolled-to-selected flag is set, the flag is reset and the list jumps to the top. Otherwise,
 * when auto-scroll is on, the method compares the selected entry's old position with its new one.
 * If selection moved forward, it scrolls to the selected move when that move is not fully visible.
 * If selection moved back, it scrolls so the nearest move-number row before the selection sits at
 * the top when that row is not fully visible. With no selected entry, or no number row before it,
 * it jumps to the top.
 */
package app.moves;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsaren.application.play.moves_history.MovesHistoryView;

import java.util.Iterator;
import java.util.List;

public final class MovesHistoryAutoScroller implements androidx.recyclerview.widget.AsyncListDiffer.ListListener<MoveListItem> {
    public final MovesHistoryView view;

    public MovesHistoryAutoScroller(MovesHistoryView movesHistoryView) {
        this.view = movesHistoryView;
    }

    @Override
    public final void onCurrentListChanged(List<MoveListItem> oldItems, List<MoveListItem> currentItems) {
        MovesHistoryView historyView = this.view;
        checks.Preconditions.h(historyView, "this$0");
        checks.Preconditions.h(oldItems, "oldItems");
        checks.Preconditions.h(currentItems, "currentItems");
        if (historyView.getScrolledToSelectedItem()) {
            historyView.setScrolledToSelectedItem(false);
            // An offset of 0 puts item 0 flush with the top edge.
            historyView.getLayoutManager().scrollToPositionWithOffset(0, 0);
        } else if (historyView.getAutoScrollToSelectedItem()) {
            // Position of the previously selected move, or -1 if none was selected
            int previousSelected = 0;
            // Counts up to the first selected entry in the old list; for example, [Index, Entry,
            // selected Entry] gives 2, and with no selected entry the result is -1.
            Iterator iterator = oldItems.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    previousSelected = -1;
                    break;
                }
                MoveListItem item = (MoveListItem) iterator.next();
                MoveListItem.Entry entry = item instanceof MoveListItem.Entry ? (MoveListItem.Entry) item : null;
                if (entry != null && entry.selected) {
                    break;
                }
                previousSelected++;
            }
            // Positions of the selected move and of the last move number row before it
            Integer selectedPosition = null;
            Integer indexPosition = null;
            // indexPosition tracks the latest Index row seen before the selected entry; for
            // [Index, Entry, Entry, Index, selected Entry] the result is index 3 and selected 4.
            int position = 0;
            Iterator currentIterator = currentItems.iterator();
            while (currentIterator.hasNext()) {
                int nextPosition = position + 1;
                MoveListItem item = (MoveListItem) currentIterator.next();
                if (item instanceof MoveListItem.Index) {
                    indexPosition = position;
                } else if (item instanceof MoveListItem.Entry && ((MoveListItem.Entry) item).selected) {
                    selectedPosition = position;
                    break;
                }
                position = nextPosition;
            }
            if (selectedPosition != null && indexPosition != null) {
                // Only completely visible rows count, so a partly cut-off row is treated as not
                // visible; when no row is completely visible the manager returns -1, and both
                // flags come out false.
                int firstVisible = historyView.getLayoutManager().findFirstCompletelyVisibleItemPosition();
                LinearLayoutManager manager = historyView.getLayoutManager();
                int lastVisible = manager.findLastCompletelyVisibleItemPosition();
                boolean selectedVisible = firstVisible <= selectedPosition && selectedPosition <= lastVisible;
                boolean indexVisible = firstVisible <= indexPosition && indexPosition <= lastVisible;
                // A previous position of -1 counts as moving forward; for example, previous 2,
                // selected 4 and visible rows 0..3 scroll to 4.
                if (previousSelected < selectedPosition.intValue() && !selectedVisible) {
                    historyView.getLayoutManager().scrollToPosition(selectedPosition);
                    return;
                }
                // When moving back, the number row is aligned to the top so the move number and
                // the selected move show together; an unchanged position scrolls nothing.
                if (previousSelected > selectedPosition.intValue() && !indexVisible) {
                    historyView.getLayoutManager().scrollToPositionWithOffset(indexPosition, 0);
                }
                return;
            }
            historyView.getLayoutManager().scrollToPositionWithOffset(0, 0);
        }
    }
}
