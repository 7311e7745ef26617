/*
 * Click listener holding two objects whose types depend on kind. Kind 0 passes a tournament to its
 * view holder's onTournamentClicked callback, and kind 1 passes a feed item to its holder's
 * onItemClicked callback. Any other kind has the sign-in view model, taken lazily from the second
 * object, handle the Facebook button with the fragment's activity. Both objects are cast on every
 * click, so a mismatched pair throws ClassCastException.
 */
package app.broadcast;

import android.view.View;

import app.feed.FeedItem;
import app.feed2.FeedItemViewHolder;
import app.tournament.TournamentInfo;

import com.torsaren.application.profile.sign_in.CreateAccountOrSignInFragment;
import com.torsaren.application.profile.sign_in.CreateAccountOrSignInViewModel;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case(0): {
                TournamentViewHolder holder = (TournamentViewHolder) first;
                TournamentInfo tournament = (TournamentInfo) second;
                holder.onTournamentClicked.invoke(tournament);
                return;
            }
            case(1): {
                FeedItemViewHolder holder = (FeedItemViewHolder) first;
                FeedItem item = (FeedItem) second;
                holder.onItemClicked.invoke(item);
                return;
            }
            default: {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity when the click arrives.
                CreateAccountOrSignInFragment fragment = (CreateAccountOrSignInFragment) first;
                kotlin.Lazy viewModel = (kotlin.Lazy) second;
                ((CreateAccountOrSignInViewModel) viewModel.getValue()).onFacebookButtonClicked(fragment.requireActivity());
                return;
            }
        }
    }
}
