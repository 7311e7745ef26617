/*
 * Receives a pair of user and game pool and binds both to the fragment's pick-opponent button.
 */
package gameoptions;

import androidx.lifecycle.Observer;

import app.model.User;

import app.ui.binding.GameOptionsBinding;

import com.torsaren.application.play.game_options.GameOptionsFragment;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.model.GamePoolType;

import kotlin.Pair;

import checks.Preconditions;

public final class GamePoolObserver implements Observer {
    public final GameOptionsFragment fragment;

    public GamePoolObserver(GameOptionsFragment gameOptionsFragment) {
        this.fragment = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Pair pair = (Pair) object;
        User user = (User) pair.getFirst();
        GamePool pool = (GamePool) pair.getSecond();
        GameOptionsBinding binding = this.fragment.viewBinding;
        GamePoolType poolType = null;
        // A value arriving before viewBinding is set fails with an uninitialized-property error.
        if (binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // When the pool is null, the pool type passed is null, while the user is passed as given.
        binding.pickOpponentButton.bindPlayer(user, pool != null ? pool.poolType : poolType);
    }
}
