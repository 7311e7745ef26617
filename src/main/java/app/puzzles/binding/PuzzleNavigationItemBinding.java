/*
 * Holds typed references to one puzzle navigation item's views. inflate builds the layout and
 * passes it to bind, which looks up the board, its wrapper and the solution badge by id, and the
 * constructor stores them for direct use.
 */
package app.puzzles.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/puzzle_navigation_item.xml. */
public final class PuzzleNavigationItemBinding implements ViewBinding {
    /**
     * The layout's top view, also returned by getRoot.
     */
    public final LinearLayout root;
    public final BoardView boardView;
    public final FrameLayout boardViewWrapper;
    public final ImageView solutionBadge;

    public PuzzleNavigationItemBinding(LinearLayout root, BoardView boardView, FrameLayout boardViewWrapper, ImageView solutionBadge) {
        this.root = root;
        this.boardView = boardView;
        this.boardViewWrapper = boardViewWrapper;
        this.solutionBadge = solutionBadge;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PuzzleNavigationItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static PuzzleNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is left to the next line.
        View view = inflater.inflate(R.layout.puzzle_navigation_item, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static PuzzleNavigationItemBinding bind(View view) {
        // The cast expects the layout's top view to be a LinearLayout; any other type throws
        // ClassCastException.
        return new PuzzleNavigationItemBinding((LinearLayout) view,
                RequiredViews.find(view, R.id.board_view),
                RequiredViews.find(view, R.id.board_view_wrapper),
                RequiredViews.find(view, R.id.solution_badge));
    }
}
