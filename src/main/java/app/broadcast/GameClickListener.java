package app.broadcast;

import android.view.View;

import app.feed.FeedItem;
import app.feed2.FeedItemViewHolder2;
import app.tournament.TournamentGame;
import app.ui.binding.InputBinding;
import com.torsaren.application.play.openings.OpeningsTrainerOptionsBaseFragment;
import com.torsaren.application.profile.sign_in.SignInViewModel;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;
import com.google.android.material.textfield.TextInputEditText;
import checks.Preconditions;
import kotlin.Lazy;

/**
 * Click listener shared by several screens; {@link #type} selects which click is handled.
 */
public final class GameClickListener implements View.OnClickListener {
    /** What target and data must be depends on type. */
    public final Object target;

    public final Object data;
    public final int type;

    public GameClickListener(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // 0 passes the game to the row's game callback, 1 passes the feed item to the like
        // callback, and 2 selects the difficulty. Any other value, including negatives, is handled
        // as sign-in.
        switch (this.type) {
            case 0: {
                TournamentGame game = (TournamentGame) this.data;
                Preconditions.checkParameterNotNull(game, "$game");
                (this.target instanceof TournamentGameViewHolder ? ((TournamentGameViewHolder) this.target).onItemClick : ((CompactGameViewHolder) this.target).onGameClick).invoke(game);
                break;
            }
            case 1:{
                FeedItemViewHolder2 feedItemViewHolder2 = (FeedItemViewHolder2) this.target;
                FeedItem item = (FeedItem) this.data;
                int viewType = FeedItemViewHolder2.viewType;
                Preconditions.checkParameterNotNull(feedItemViewHolder2, "this$0");
                Preconditions.checkParameterNotNull(item, "$item");
                feedItemViewHolder2.onLikeClicked.invoke(item);
                break;
            }
            case 2: {
                OpeningsTrainerOptionsBaseFragment fragment = (OpeningsTrainerOptionsBaseFragment) this.target;
                OpeningsTrainerDifficulty difficulty = (OpeningsTrainerDifficulty) this.data;
                Preconditions.checkParameterNotNull(fragment, "this$0");
                Preconditions.checkParameterNotNull(difficulty, "$difficulty");
                fragment.getOptionsViewModel().setDifficulty(difficulty);
                break;
            }
            default: {
                // Reached for every type outside 0 to 2, so target must be an InputBinding and
                // data a Lazy.
                InputBinding viewBinding = (InputBinding) this.target;
                Lazy viewModelDelegate = (Lazy) this.data;
                // The text of the view held in editText is the first signIn argument and the
                // text of input is the second. If getText() returns null, String.valueOf passes
                // the string "null" instead of failing.
                Preconditions.checkParameterNotNull(viewBinding, "$viewBinding");
                Preconditions.checkParameterNotNull(viewModelDelegate, "$viewModel$delegate");
                ((SignInViewModel) viewModelDelegate.getValue()).signIn(String.valueOf(((TextInputEditText) viewBinding.editText).getText()), String.valueOf(((TextInputEditText) viewBinding.input).getText()));
            }
        }
    }
}
