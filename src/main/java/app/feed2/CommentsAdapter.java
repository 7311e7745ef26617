package app.feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaren.application.R;
import com.torsaren.sdk.feed.CommentInteraction;

import kotlin.NoWhenBranchMatchedException;

/**
 * Two row types: comment rows use view type 0 and see-more rows use view type 1.
 */
public final class CommentsAdapter extends androidx.recyclerview.widget.s<CommentListItem, AbstractItemViewHolder> {
    @Deprecated
    public static final androidx.recyclerview.widget.n_2.e_2<CommentListItem> DIFF_CALLBACK = new androidx.recyclerview.widget.n_2.e_2<CommentListItem>() {
        @Override
        public boolean a(CommentListItem oldItem, CommentListItem newItem) {
            // Whole-item equality, so any changed field makes the two items differ.
            return o3.c_2.a(oldItem, newItem);
        }

        @Override
        public boolean b(CommentListItem oldItem, CommentListItem newItem) {
            // Two comment rows are the same item when their commentId values are equal, even if
            // other fields differ.
            if ((oldItem instanceof CommentListItem.CommentRow) && (newItem instanceof CommentListItem.CommentRow)) {
                return o3.c_2.a(((CommentListItem.CommentRow) oldItem).value.commentId, ((CommentListItem.CommentRow) newItem).value.commentId);
            }
            // See-more rows have no id, so they need full equality.
            if ((oldItem instanceof CommentListItem.SeeMore) && (newItem instanceof CommentListItem.SeeMore)) {
                return o3.c_2.a(oldItem, newItem);
            }
            // A comment row and a see-more row never match.
            return false;
        }
    };
    public final ag.l_2<CommentListItem.SeeMore, rf.d_2> onSeeMoreClick;
    public final ag.l_2<CommentListItem.CommentRow, rf.d_2> onCommentClick;
    public final ag.p_2<CommentListItem.CommentRow, CommentInteraction, rf.d_2> onLikeClick;

    @Override
    public int g(int position) {
        // The numbers returned here must match the cases in o. A new CommentListItem subtype
        // throws until it gets its own number.
        CommentListItem item = d.f.get(position);
        if (item instanceof CommentListItem.CommentRow) {
            return 0;
        }
        if (item instanceof CommentListItem.SeeMore) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void m(AbstractItemViewHolder holder, int position) {
        CommentListItem item = d.f.get(position);
        holder.bind(item);
    }

    @Override
    public AbstractItemViewHolder o(ViewGroup parent, int viewType) {
        AbstractItemViewHolder commentViewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                // attachToRoot is false, so the parent supplies layout params but does not get the
                // view added.
                View view = inflater.inflate(R.layout.feed_comment_item, parent, false);
                commentViewHolder = new CommentViewHolder(view, this.onCommentClick, this.onLikeClick);
                break;
            case 1:
                View view2 = inflater.inflate(R.layout.feed_comments_see_more, parent, false);
                commentViewHolder = new SeeMoreViewHolder(view2, this.onSeeMoreClick);
                break;
            default:
                // Only view types 0 and 1 come from g.
                throw new IllegalArgumentException();
        }
        return commentViewHolder;
    }

    public CommentsAdapter(ag.l_2<? super CommentListItem.SeeMore, rf.d_2> onSeeMoreClick, ag.l_2<? super CommentListItem.CommentRow, rf.d_2> onCommentClick, ag.p_2<? super CommentListItem.CommentRow, ? super CommentInteraction, rf.d_2> onLikeClick) {
        super(DIFF_CALLBACK);
        // Unchecked casts drop the wildcards so the fields can hold the exact item types.
        this.onSeeMoreClick = (ag.l_2<CommentListItem.SeeMore, rf.d_2>) onSeeMoreClick;
        this.onCommentClick = (ag.l_2<CommentListItem.CommentRow, rf.d_2>) onCommentClick;
        this.onLikeClick = (ag.p_2<CommentListItem.CommentRow, CommentInteraction, rf.d_2>) onLikeClick;
    }
}
