package app.moves;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsaren.application.play.moves_history.MovesHistoryView;

import java.util.Iterator;
import java.util.List;

public final class MovesHistoryAutoScroller implements androidx.recyclerview.widget.d_2.b_2 {
    public final MovesHistoryView view;

    public MovesHistoryAutoScroller(MovesHistoryView movesHistoryView) {
        this.view = movesHistoryView;
    }

    @Override // androidx.recyclerview.widget.d_2.b_2
    public final void a(List oldItems, List currentItems) {
        MovesHistoryView historyView = this.view;
        int classInit = MovesHistoryView.CLASS_INIT_TRIGGER;
        checks.Preconditions.h(historyView, "this$0");
        checks.Preconditions.h(oldItems, "oldItems");
        checks.Preconditions.h(currentItems, "currentItems");
        // A pending scroll-to-top takes priority over auto-scroll and is cleared, so it fires
        // once.
        if (historyView.scrollToTopPending) {
            historyView.scrollToTopPending = false;
            historyView.layoutManager.n1(0, 0);
        } else if (historyView.autoScrollEnabled) {
            // Position of the previously selected move, or -1 if none was selected
            int previousSelected = 0;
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
            int position = 0;
            Iterator currentIterator = currentItems.iterator();
            while (currentIterator.hasNext()) {
                int nextPosition = position + 1;
                MoveListItem item = (MoveListItem) currentIterator.next();
                // Index rows after the selection are never seen because the loop stops at the
                // selection. indexPosition is therefore the nearest row before it.
                if (item instanceof MoveListItem.Index) {
                    indexPosition = position;
                } else if (item instanceof MoveListItem.Entry && ((MoveListItem.Entry) item).selected) {
                    selectedPosition = position;
                    break;
                }
                position = nextPosition;
            }
            // With no selection, or with no index row before it, the list goes back to position 0.
            if (selectedPosition != null && indexPosition != null) {
                int firstVisible = historyView.layoutManager.T0();
                LinearLayoutManager manager = historyView.layoutManager;
                int lastVisible = -1;
                View lastChild = manager.Z0(manager.x() - 1, -1, true, false);
                if (lastChild != null) {
                    lastVisible = manager.P(lastChild);
                }
                boolean selectedVisible = new gg.h(firstVisible, lastVisible).h(selectedPosition);
                boolean indexVisible = new gg.h(firstVisible, lastVisible).h(indexPosition);
                // A previousSelected of -1 counts as a forward move. Forward moves target the
                // selected entry, and only when it is outside the visible range.
                if (previousSelected < selectedPosition.intValue() && !selectedVisible) {
                    historyView.layoutManager.y0(selectedPosition);
                    return;
                }
                // Backward moves target the move-number row. For example, if the selection goes
                // from 9 to 5 with its index row at 4, row 4 is used if not visible.
                if (previousSelected > selectedPosition.intValue() && !indexVisible) {
                    historyView.layoutManager.n1(indexPosition, 0);
                }
                return;
            }
            historyView.layoutManager.n1(0, 0);
        }
    }
}
