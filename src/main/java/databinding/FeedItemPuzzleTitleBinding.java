/*
 * Binds the next-move indicator and title of a puzzle title row whose layout merges into a given
 * parent, which then serves as the binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/feed_item_puzzle_title.xml (merged into its parent view). */
public final class FeedItemPuzzleTitleBinding implements ViewBinding {
    public final View root;
    public final ImageView nextMoveIndicator;
    public final TextView title;

    public FeedItemPuzzleTitleBinding(View root, ImageView nextMoveIndicator, TextView title) {
        this.root = root;
        this.nextMoveIndicator = nextMoveIndicator;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout's children land directly in parent, which must be non-null; each further inflate
     * into the same parent adds another indicator and title there.
     */
    public static FeedItemPuzzleTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.feed_item_puzzle_title, parent);
        return bind(parent);
    }

    /**
     * view is the parent that holds the merged children, not a row of its own.
     */
    public static FeedItemPuzzleTitleBinding bind(View view) {
        return new FeedItemPuzzleTitleBinding(view, RequiredViews.find(view, R.id.next_move_indicator), RequiredViews.find(view, R.id.title));
    }
}
