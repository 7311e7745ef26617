/*
 * Forwards each NavDirections update to NavigationUtils.navigateSafely, together with the fragment
 * and a list of the ids of the four openings trainer destinations.
 */
package app.openings.trainer;

import com.torsaren.application.R;
import com.torsaren.application.play.openings.OpeningsTrainerFragment;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import app.billing.NavigationUtils;

import java.util.List;

public final class NavigationObserver implements Observer {
    public final OpeningsTrainerFragment fragment;

    public NavigationObserver(OpeningsTrainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OpeningsTrainerFragment openingsTrainerFragment = this.fragment;
        NavDirections navDirections = (NavDirections) obj;
        // The list holds the trainer, game end, resignation and change options destination ids,
        // and it is rebuilt on every update.
        List destinationIds = collectionutils.CollectionsHelper.X(new Integer[]{Integer.valueOf(R.id.openings_trainer_fragment), Integer.valueOf(R.id.openings_trainer_game_end_fragment), Integer.valueOf(R.id.openings_trainer_resignation_fragment), Integer.valueOf(R.id.openings_trainer_change_options_fragment)});
        checks.Preconditions.g(navDirections, "it");
        NavigationUtils.navigateSafely(openingsTrainerFragment, destinationIds, navDirections);
    }
}
