/*
 * A tap reports a LIKE interaction for the captured item through the holder's onCommentInteraction
 * callback. The item is fixed at construction, so a holder showing a different item needs a new
 * listener.
 */
package app.feed2;

import android.view.View;

import com.torsaren.sdk.feed.CommentInteraction;

public final class LikeClickListener implements View.OnClickListener {
    public final CommentViewHolder holder;
    public final CommentListItem item;

    public LikeClickListener(CommentViewHolder holder, CommentListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ((kotlin.jvm.functions.Function2) holder.onCommentInteraction).invoke(item, CommentInteraction.LIKE);
    }
}
