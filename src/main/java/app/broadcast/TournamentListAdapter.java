/*
 * Drives a vertical tournaments list of fixed rows: a header, a finished-events row whose tap
 * calls onRefresh, and a live section present only while state has tournaments. The live section
 * wraps a nested horizontal RecyclerView backed by a single shared LiveTournamentsAdapter. When
 * that holder is recycled, its scroll position is saved into state, and the next bind restores it.
 * state is replaced from outside (PagerObserver does this), and the row count follows it.
 */
package app.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;
import app.tournament.TournamentInfo;

import java.util.Collection;

public final class TournamentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onRefresh;
    /**
     * Created once and attached to every live-section RecyclerView that gets bound, so they all
     * show the same list.
     */
    public final LiveTournamentsAdapter innerAdapter;
    /**
     * Null until first assigned; while it is null the list shows two rows and recycling saves
     * nothing.
     */
    public TournamentListState state;

    public TournamentListAdapter(kotlin.jvm.functions.Function0<kotlin.Unit> onRefresh,
                                 kotlin.jvm.functions.Function1<? super TournamentInfo, kotlin.Unit> onTournamentClicked) {
        this.onRefresh = onRefresh;
        this.innerAdapter = new LiveTournamentsAdapter(onTournamentClicked);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder receives 0, 1 or 2 and maps
        // them to header, finished row and live section; this only works because the rows are
        // fixed.
        return position;
    }

    // Header and finished events item, plus the live section when there are live tournaments
    @Override
    public int getItemCount() {
        boolean isNotEmpty = true;
        Collection<TournamentInfo> items = state != null ? state.items : null;
        if (items == null || items.isEmpty()) {
            isNotEmpty = false;
        }
        // For example, state with 4 tournaments gives 3 rows, while empty or null items give 2,
        // dropping the live section, which is always the last row.
        return isNotEmpty ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and finished rows carry no data, so only the live section is bound.
        if (!(holder instanceof LiveSectionViewHolder)) return;
        RecyclerView recyclerView = ((LiveSectionViewHolder) holder).recyclerView;
        recyclerView.setAdapter(innerAdapter);
        // A fresh manager is built on every bind; scrollToPositionWithOffset records a pending
        // scroll that takes effect at its first layout after setLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
            recyclerView.getContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        );
        // selectedPosition is null when nothing was saved or the last save found no visible child,
        // and the nested list then starts at its beginning.
        if (state != null && state.selectedPosition != null) {
            layoutManager.scrollToPositionWithOffset(
                state.selectedPosition.index,
                state.selectedPosition.offset
            );
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The argument is the view type from getItemViewType, which equals the row position.
        switch (position) {
            case 0: // header
                view = inflater.inflate(R.layout.tournaments_list_header, parent, false);
                return new HeaderViewHolder(view);

            case 1: // finished list item
                view = inflater.inflate(R.layout.tournaments_list_finished_events_list_item,
                    parent, false);
                // Tapping the finished events row calls onRefresh.
                view.setOnClickListener(v -> onRefresh.invoke());
                return new FinishedEventViewHolder(view);

            case 2: // live section
                view = inflater.inflate(R.layout.tournaments_list_live_section, parent, false);
                return new LiveSectionViewHolder(view);

            default:
                // Unreachable while getItemCount returns at most 3.
                throw new IllegalArgumentException();
        }
    }

    // Remembers the scroll position of the live section so it can be restored on rebind
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Without a state there is nowhere to store the position, so it is dropped.
        if (!(holder instanceof LiveSectionViewHolder) || state == null) return;
        RecyclerView recyclerView = ((LiveSectionViewHolder) holder).recyclerView;
        LinearLayoutManager layoutManager = null;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        ScrollPosition scrollPosition = null;
        if (layoutManager != null) {
            int index = layoutManager.findFirstVisibleItemPosition();
            if (index != RecyclerView.NO_POSITION) {
                View firstVisibleChild = layoutManager.findViewByPosition(index);
                if (firstVisibleChild != null) {
                    // The offset is the first visible child's left edge measured from the padding,
                    // and it is negative when the child is partly scrolled off. For example, a
                    // left edge of -40 with padding 16 saves -56, which scrollToPositionWithOffset
                    // turns back into the same edge.
                    int offset = layoutManager.getDecoratedLeft(firstVisibleChild) -
                                 recyclerView.getPaddingLeft();
                    scrollPosition = new ScrollPosition(index, offset);
                }
            }
        }
        // Overwrites any earlier saved position; it becomes null if no child was visible.
        state.selectedPosition = scrollPosition;
    }

    /**
     * Rows with no bound data; the holder only keeps the view.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class FinishedEventViewHolder extends RecyclerView.ViewHolder {
        public FinishedEventViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class LiveSectionViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public LiveSectionViewHolder(View itemView) {
            super(itemView);
            // id tracks the child being looked up, so the exception names the first one missing:
            // header, then recycler_view. The header is only checked, not kept.
            int id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(itemView, R.id.header);
            if (header != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.recycler_view);
                if (recyclerView != null) {
                    this.recyclerView = recyclerView;
                    return;
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
