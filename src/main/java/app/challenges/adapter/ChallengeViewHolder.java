/*
 * Base RecyclerView holder for challenge rows: subclasses fill their views in bindChallenge and
 * use getItemContext to reach resources through the row's root view.
 */
package app.challenges.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.sdk.challenges.ChallengeWrapper;

import checks.Preconditions;

public abstract class ChallengeViewHolder extends RecyclerView.ViewHolder {

    public ChallengeViewHolder(View view) {
        super(view);
    }

    /**
     * Bind supplied challenge to the Views.
     *
     * @param challengeWrapper The challenge to bind.
     */
    public abstract void bindChallenge(ChallengeWrapper challengeWrapper);

    /**
     * Throws instead of returning null if the item view reports no context.
     */
    public final Context getItemContext() {
        Context context = this.itemView.getContext();
        Preconditions.checkExpressionValueIsNotNull(context, "itemView.context");
        return context;
    }
}
