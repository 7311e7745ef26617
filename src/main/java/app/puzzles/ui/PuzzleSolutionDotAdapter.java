/*
 * Shows one colored dot per puzzle solution state and reports the list size each time a new list
 * is committed. Callers submit lists of states. After each change the adapter posts the new count
 * as an Event to solutionCountData, and observers read it through the read-only solutionCounts.
 */
package app.puzzles.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.torsaren.application.R;
import com.torsaren.sdk.game.PuzzleSolutionState;

import app.ui.support.Event;
import app.ui.support.LiveDataEventsKt;
import app.ui.support.SingleObserverLiveData;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class PuzzleSolutionDotAdapter extends ListAdapter<PuzzleSolutionState, PuzzleSolutionDotViewHolder> {

    public static final DiffUtil.ItemCallback<PuzzleSolutionState> diffCallback;

    public final SingleObserverLiveData<Event<Integer>> solutionCountData = new SingleObserverLiveData<>();
    /**
     * The same object as solutionCountData, typed as plain LiveData so that outside code can
     * observe it but not post to it.
     */
    public final LiveData<Event<Integer>> solutionCounts = solutionCountData;

    public PuzzleSolutionDotAdapter() {
        super(diffCallback);
    }

    @Override
    public PuzzleSolutionDotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.puzzle_solution_dot, parent, false);
        return new PuzzleSolutionDotViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PuzzleSolutionDotViewHolder holder, int position) {
        PuzzleSolutionState item = getItem(position);
        int colorRes;
        // The color is picked by ordinal: 0 gives correct, 1 incorrect and 2 pending. Reordering
        // the enum's constants would change which color each state gets.
        switch (item.ordinal()) {
            case 0:
                colorRes = R.color.puzzle_solved_correct_color;
                break;
            case 1:
                colorRes = R.color.puzzle_solved_incorrect_color;
                break;
            case 2:
                colorRes = R.color.puzzle_solved_pending_color;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The resource is resolved to a single color and applied as the image tint, so the dot
        // drawable itself is recolored.
        holder.binding.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), colorRes)));
    }

    @Override
    public void onCurrentListChanged(List<PuzzleSolutionState> previousList, List<PuzzleSolutionState> currentList) {
        // Runs after every committed list change, including an empty list, which posts 0;
        // previousList is not used.
        LiveDataEventsKt.postEvent(solutionCountData, currentList.size());
    }

    static {
        diffCallback = new DiffUtil.ItemCallback<PuzzleSolutionState>() {

            // Dots match only when they hold the same state constant, and contents always count as
            // equal. A dot that changes state is therefore handled as one item removed and another
            // inserted, not as a rebind in place.
            @Override
            public boolean areItemsTheSame(PuzzleSolutionState oldItem, PuzzleSolutionState newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(PuzzleSolutionState oldItem, PuzzleSolutionState newItem) {
                return true;
            }

        };
    }

}
