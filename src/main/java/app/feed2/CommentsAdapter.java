/*
 * Feeds a RecyclerView with a list of comment rows and see-more rows. The list adapter diffs each
 * submitted list with DIFF_CALLBACK, and getItemViewType turns each item into view type 0 or 1.
 * onCreateViewHolder inflates the matching layout and builds a holder with the callbacks stored at
 * construction, and onBindViewHolder passes the item to that holder. Every holder the adapter
 * creates shares the same three callbacks.
 */
package app.feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaren.application.R;
import com.torsaren.sdk.feed.CommentInteraction;

import kotlin.NoWhenBranchMatchedException;

public final class CommentsAdapter extends androidx.recyclerview.widget.ListAdapter<CommentListItem, AbstractItemViewHolder> {
    /**
     * One static callback instance is shared by every adapter and is passed to the superclass in
     * the constructor.
     */
    @Deprecated
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<CommentListItem> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<CommentListItem>() {
        @Override
        public boolean areContentsTheSame(CommentListItem oldItem, CommentListItem newItem) {
            // DiffUtil consults this only for pairs that areItemsTheSame accepted; a false result
            // makes the row rebind with the new item.
            return checks.Preconditions.a(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(CommentListItem oldItem, CommentListItem newItem) {
            // Two comment rows are the same item when their ids are equal, even if
            // other fields differ.
            if ((oldItem instanceof CommentListItem.Comment) && (newItem instanceof CommentListItem.Comment)) {
                return checks.Preconditions.a(((CommentListItem.Comment) oldItem).getValue().getId(), ((CommentListItem.Comment) newItem).getValue().getId());
            }
            // See-more rows are compared as whole items, with the same call used for contents.
            if ((oldItem instanceof CommentListItem.SeeMore) && (newItem instanceof CommentListItem.SeeMore)) {
                return checks.Preconditions.a(oldItem, newItem);
            }
            // A comment row and a see-more row are never the same item, so a position that
            // switches kind is treated as a removal plus an insertion.
            return false;
        }
    };
    public final kotlin.jvm.functions.Function1<CommentListItem.SeeMore, kotlin.Unit> onSeeMoreClick;
    public final kotlin.jvm.functions.Function1<CommentListItem.Comment, kotlin.Unit> onCommentClick;
    /**
     * Receives the tapped comment together with the kind of interaction.
     */
    public final kotlin.jvm.functions.Function2<CommentListItem.Comment, CommentInteraction, kotlin.Unit> onLikeClick;

    @Override
    public int getItemViewType(int position) {
        // The numbers returned here must match the cases in onCreateViewHolder. A new CommentListItem subtype
        // throws until it gets its own number.
        CommentListItem item = getItem(position);
        if (item instanceof CommentListItem.Comment) {
            return 0;
        }
        if (item instanceof CommentListItem.SeeMore) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        CommentListItem item = getItem(position);
        // The holder was created for this position's view type, so bind receives an item of the
        // kind it was built for.
        holder.bind(item);
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractItemViewHolder commentViewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                // attachToRoot is false because the RecyclerView attaches the view itself, while
                // parent still supplies the layout params.
                View view = inflater.inflate(R.layout.feed_comment_item, parent, false);
                commentViewHolder = new CommentViewHolder(view, this.onCommentClick, this.onLikeClick);
                break;
            case 1:
                View view2 = inflater.inflate(R.layout.feed_comments_see_more, parent, false);
                commentViewHolder = new SeeMoreViewHolder(view2, this.onSeeMoreClick);
                break;
            default:
                // Only view types 0 and 1 come from getItemViewType.
                throw new IllegalArgumentException();
        }
        return commentViewHolder;
    }

    /**
     * The wildcard-typed callbacks are cast to exact types so they can be stored and handed to
     * each holder.
     */
    public CommentsAdapter(kotlin.jvm.functions.Function1<? super CommentListItem.SeeMore, kotlin.Unit> onSeeMoreClick, kotlin.jvm.functions.Function1<? super CommentListItem.Comment, kotlin.Unit> onCommentClick, kotlin.jvm.functions.Function2<? super CommentListItem.Comment, ? super CommentInteraction, kotlin.Unit> onLikeClick) {
        super(DIFF_CALLBACK);
        this.onSeeMoreClick = (kotlin.jvm.functions.Function1<CommentListItem.SeeMore, kotlin.Unit>) onSeeMoreClick;
        this.onCommentClick = (kotlin.jvm.functions.Function1<CommentListItem.Comment, kotlin.Unit>) onCommentClick;
        this.onLikeClick = (kotlin.jvm.functions.Function2<CommentListItem.Comment, CommentInteraction, kotlin.Unit>) onLikeClick;
    }
}
