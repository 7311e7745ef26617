/*
 * Routes a tap to one of three row holders, chosen by the kind code fixed at construction, and
 * passes the captured value to that holder's callback.
 */
package app.feed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.User;
import app.openings.trainer.OpeningInfo;
import app.openings.trainer.OpeningViewHolder;
import app.search.UserViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object v;

    /**
     * owner and v must match kind; a mismatch is not caught here and surfaces as a
     * ClassCastException only when the view is clicked.
     */
    public ActionClickListener(RecyclerView.ViewHolder viewHolder, Object obj, int kind) {
        this.kind = kind;
        this.owner = viewHolder;
        this.v = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // kind 0: owner is a CommentViewHolder and v a CommentListItem; the tapped item goes to
        // the holder's onReplyClicked callback.
        if (kind == 0) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) this.owner;
            CommentListItem commentListItem = (CommentListItem) this.v;
            checks.Preconditions.h(commentViewHolder, "this$0");
            checks.Preconditions.h(commentListItem, "$item");
            ((kotlin.jvm.functions.Function1) commentViewHolder.onReplyClicked).invoke(commentListItem);
        } else if (kind == 1) {
            // kind 1: owner is a UserViewHolder and v a User, which is handed to onUserClicked.
            UserViewHolder userViewHolder = (UserViewHolder) this.owner;
            User user = (User) this.v;
            int classInit = UserViewHolder.CLASS_INIT;
            checks.Preconditions.h(userViewHolder, "this$0");
            checks.Preconditions.h(user, "$user");
            userViewHolder.onUserClicked.invoke(user);
        } else {
            // Every kind other than 0 or 1 lands here, so owner must be an OpeningViewHolder and v
            // an OpeningInfo; only its opening field reaches onOpeningClick.
            OpeningViewHolder openingViewHolder = (OpeningViewHolder) this.owner;
            OpeningInfo openingInfo = (OpeningInfo) this.v;
            int classInit = OpeningViewHolder.ITEM_TYPE;
            checks.Preconditions.h(openingViewHolder, "this$0");
            checks.Preconditions.h(openingInfo, "$data");
            openingViewHolder.onOpeningClick.invoke(openingInfo.opening);
        }
    }
}
