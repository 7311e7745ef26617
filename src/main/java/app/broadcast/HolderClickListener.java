/*
 * One View.OnClickListener class serves five kinds of list row, chosen by type. The target is the
 * row's view holder and data is the item bound to it. On a click, onClick casts both to the types
 * that case expects and hands the item to that holder's callback. A target or data that does not
 * match its type fails only when the row is clicked, with a ClassCastException.
 */
package app.broadcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed2.CommentListItem;
import app.feed2.CommentViewHolder;
import app.feed2.SeeMoreViewHolder;
import app.model.GameInfo;
import app.navigation2.PlayerSummaryViewHolder;
import app.tournament.TournamentInfo;
import app.challenges2.ChallengeViewHolder;
import com.torsaren.application.play.challenges.common.ChallengeListItemAction;
import com.torsaren.sdk.challenges.ChallengeWrapper;
import com.torsaren.sdk.feed.CommentInteraction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import checks.Preconditions;

public final class HolderClickListener implements View.OnClickListener {
    public final Object target;

    public final Object data;

    public final int type;

    /**
     * Nothing is checked here. The caller must pair each type with the holder and data classes its
     * case casts to.
     */
    public HolderClickListener(RecyclerView.ViewHolder holder, Object obj, int type) {
        this.type = type;
        this.target = holder;
        this.data = obj;

    }

    @Override
    public final void onClick(View view) {
        // Case 0 passes the tournament to the tournament row's click callback.
        switch (this.type) {
            case 0: {
                TournamentItemViewHolder holder = (TournamentItemViewHolder) this.target;
                TournamentInfo tournament = (TournamentInfo) this.data;
                Preconditions.checkParameterNotNull(holder, "this$0");
                Preconditions.checkParameterNotNull(tournament, "$tournament");
                holder.onTournamentClicked.invoke(tournament);
                break;
            }
            // Case 1 reports a DISLIKE interaction for the comment item.
            case 1: {
                CommentViewHolder commentHolder = (CommentViewHolder) this.target;
                CommentListItem commentListItem = (CommentListItem) this.data;
                int viewType = CommentViewHolder.VIEW_TYPE;
                Preconditions.checkParameterNotNull(commentHolder, "this$0");
                Preconditions.checkParameterNotNull(commentListItem, "$item");
                ((Function2) commentHolder.onCommentInteraction).invoke(commentListItem, CommentInteraction.DISLIKE);
                break;
            }
            // Case 2 hands the comment item to the "see more" holder's callback.
            case 2: {
                SeeMoreViewHolder seeMoreHolder = (SeeMoreViewHolder) this.target;
                CommentListItem commentListItem2 = (CommentListItem) this.data;
                int viewType = SeeMoreViewHolder.VIEW_TYPE;
                Preconditions.checkParameterNotNull(seeMoreHolder, "this$0");
                Preconditions.checkParameterNotNull(commentListItem2, "$item");
                ((Function1) seeMoreHolder.callback).invoke(commentListItem2);
                break;
            }
            // Case 3 asks the challenge holder to PLAY the challenge, as ItemClickListener does
            // for any type other than 0.
            case 3: {
                ChallengeViewHolder challengeHolder = (ChallengeViewHolder) this.target;
                ChallengeWrapper challenge = (ChallengeWrapper) this.data;
                int noFlags = ChallengeViewHolder.NO_FLAGS;
                Preconditions.checkParameterNotNull(challengeHolder, "this$0");
                Preconditions.checkParameterNotNull(challenge, "$challenge");
                challengeHolder.actionCallback.invoke(challenge, ChallengeListItemAction.PLAY);
                break;
            }
            // Any type other than 0 to 3 lands here, so target must be a PlayerSummaryViewHolder
            // and data a GameInfo.
            default: {
                PlayerSummaryViewHolder summaryHolder = (PlayerSummaryViewHolder) this.target;
                GameInfo game = (GameInfo) this.data;
                int none = PlayerSummaryViewHolder.NONE;
                Preconditions.checkParameterNotNull(summaryHolder, "this$0");
                Preconditions.checkParameterNotNull(game, "$item");
                summaryHolder.itemClickListener.invoke(game);
            }
        }
    }
}
