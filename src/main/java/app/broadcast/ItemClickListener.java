/*
 * Click listener for two kinds of row, chosen by type. Type 0 passes a TournamentGame to a
 * TournamentGameViewHolder's onItemClick. Any other value passes a ChallengeWrapper to a
 * ChallengeViewHolder's action callback with PLAY. A target or data of the wrong class fails only
 * on click.
 */
package app.broadcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.challenges2.ChallengeViewHolder;
import app.tournament.TournamentGame;
import com.torsaren.application.play.challenges.common.ChallengeListItemAction;
import com.torsaren.sdk.challenges.ChallengeWrapper;
import checks.Preconditions;

public final class ItemClickListener implements View.OnClickListener {
    public final Object target;

    public final Object data;

    public final int type;

    public ItemClickListener(RecyclerView.ViewHolder holder, Object obj, int type) {
        this.type = type;
        this.target = holder;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TournamentGameViewHolder holder = (TournamentGameViewHolder) this.target;
                TournamentGame game = (TournamentGame) this.data;

                Preconditions.checkParameterNotNull(holder, "this$0");
                Preconditions.checkParameterNotNull(game, "$game");
                holder.onItemClick.invoke(game);
                break;
            }
            // Every type other than 0 comes here, including negative values.
            default: {
                ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) this.target;
                ChallengeWrapper challengeWrapper = (ChallengeWrapper) this.data;
                int noFlags = ChallengeViewHolder.NO_FLAGS;
                Preconditions.checkParameterNotNull(challengeViewHolder, "this$0");
                Preconditions.checkParameterNotNull(challengeWrapper, "$challenge");
                challengeViewHolder.actionCallback.invoke(challengeWrapper, ChallengeListItemAction.PLAY);
            }
        }
    }
}
