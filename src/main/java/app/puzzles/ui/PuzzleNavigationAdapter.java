/*
 * Feeds a RecyclerView of puzzle thumbnails from a list of PuzzleInfo, diffing updates through a
 * shared callback and reporting taps to a caller-supplied function. Each row draws the puzzle's
 * starting position on a mini board, tints the wrapper when the puzzle is selected, and shows a
 * badge for its solution state. The view holder supplies the looked-up views and preloaded tints,
 * and this adapter only chooses among them per item.
 */
package app.puzzles.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;

import app.chess.state.PuzzleInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PuzzleNavigationAdapter extends ListAdapter<PuzzleInfo, PuzzleNavigationViewHolder> {

    /**
     * Items are matched by their starting FEN, so two puzzles with the same initial position would
     * be treated as one item.
     */
    public static final DiffUtil.ItemCallback<PuzzleInfo> diffCallback;
    public final Function1<PuzzleInfo, Unit> clickListener;

    public PuzzleNavigationAdapter(Function1<? super PuzzleInfo, Unit> clickListener) {
        // Handing the callback to ListAdapter lets submitList work out the changes itself.
        super(diffCallback);
        this.clickListener = (Function1<PuzzleInfo, Unit>) clickListener;
    }

    @Override
    public PuzzleNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.puzzle_navigation_item, parent, false);
        return new PuzzleNavigationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PuzzleNavigationViewHolder holder, int position) {
        // Every bind resets perspective, pieces, tint and badge, because a recycled holder keeps
        // whatever the previous item set.
        PuzzleInfo item = getItem(position);
        ((BoardView) holder.binding.boardView).setPerspective(item.playingAs);
        ((BoardView) holder.binding.boardView).updatePiecesInfo(EmptyList.INSTANCE, item.initialPiecesInfo, null);
        ((FrameLayout) holder.binding.boardViewWrapper).setBackgroundTintList(item.selected ? holder.borderTint : holder.transparentTint);
        ImageView solutionBadge = (ImageView) holder.binding.solutionBadge;
        Pair<Integer, ColorStateList> dotData;
        // The badge is chosen by the solution state's ordinal. 0 gives a check mark with the
        // correct tint, 1 a cross with the incorrect tint, and ordinal 2 throws, so items in that
        // state must never reach this adapter. Reordering the enum's constants would change this
        // mapping.
        switch (item.solutionState.ordinal()) {
            case 0:
                dotData = new Pair<>(R.drawable.icon_check_mark_filled, holder.correctTint);
                break;
            case 1:
                dotData = new Pair<>(R.drawable.icon_cross_filled, holder.incorrectTint);
                break;
            case 2:
                throw new IllegalArgumentException();
            default:
                throw new NoWhenBranchMatchedException();
        }
        solutionBadge.setImageResource(dotData.getFirst());
        solutionBadge.setImageTintList(dotData.getSecond());
        // The listener is reattached on every bind so that it captures the item currently shown,
        // not one from an earlier bind.
        holder.itemView.setOnClickListener(v -> clickListener.invoke(item));
    }

    static {
        diffCallback = new DiffUtil.ItemCallback<PuzzleInfo>() {
            @Override
            public boolean areItemsTheSame(PuzzleInfo oldItem, PuzzleInfo newItem) {
                return Intrinsics.areEqual(oldItem.initialFen, newItem.initialFen);
            }

            @Override
            public boolean areContentsTheSame(PuzzleInfo oldItem, PuzzleInfo newItem) {
                // Only solution state and selection are compared. A change to any other field of
                // an item with the same FEN does not cause a rebind.
                return newItem.solutionState == oldItem.solutionState
                        && newItem.selected == oldItem.selected;
            }
        };
    }

}
