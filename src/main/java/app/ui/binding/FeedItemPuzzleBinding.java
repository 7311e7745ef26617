/*
 * Binds a puzzle feed item's board, footer, header and title views, with the root cast to
 * ConstraintLayout. The inflate overloads inflate unattached, optionally add the view to the
 * parent, then call bind. bind finds each child by id and passes them to the constructor in its
 * order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.feed.FeedItemFooterView;
import com.torsaren.application.feed.FeedItemHeaderView;

/** View binding of res/layout/feed_item_puzzle.xml. */
public final class FeedItemPuzzleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BoardView chessboard;
    public final FeedItemFooterView footer;
    public final FeedItemHeaderView header;
    public final TextView title;

    /**
     * The constructor is public, so code that already holds these views can build the binding
     * without going through bind.
     */
    public FeedItemPuzzleBinding(ConstraintLayout root, BoardView chessboard, FeedItemFooterView footer, FeedItemHeaderView header, TextView title) {
        this.root = root;
        this.chessboard = chessboard;
        this.footer = footer;
        this.header = header;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FeedItemPuzzleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedItemPuzzleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.feed_item_puzzle, parent, false);
        // parent must be non-null when attachToParent is true; the one-argument inflate passes a
        // null parent with false.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FeedItemPuzzleBinding bind(View view) {
        return new FeedItemPuzzleBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.chessboard),
                RequiredViews.find(view, R.id.footer),
                RequiredViews.find(view, R.id.header),
                RequiredViews.find(view, R.id.title));
    }
}
