/*
 * One observer class with two behaviours, picked by the id fixed at construction. With id 0, the
 * target is the openings list fragment and each value is a NavDirections to navigate with. With
 * any other id, the target is a DifficultyBinding and each value sets its button text. The id must
 * match the target's type, or the casts in onChanged throw ClassCastException.
 */
package app.openings.trainer;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.play.openings.OpeningsTrainerListFragment;

import java.util.List;

import app.ui.binding.DifficultyBinding;
import app.billing.NavigationUtils;
import app.util2.ArrayUtils;

public final class TrainerObserver implements Observer {

    public final int observerId;
    public final Object target;

    public TrainerObserver(Object obj, int i) {
        this.observerId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.observerId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                OpeningsTrainerListFragment openingsTrainerListFragment = (OpeningsTrainerListFragment) obj2;
                NavDirections navDirections = (NavDirections) obj;
                // The list and options destination ids are passed to navigateSafely together with
                // the directions.
                List destinationIds = ArrayUtils.listOf(new Integer[]{R.id.openings_trainer_list_fragment, R.id.openings_trainer_options_fragment});
                checks.Preconditions.g(navDirections, "it");
                NavigationUtils.navigateSafely(openingsTrainerListFragment, destinationIds, navDirections);
                return;
            // Every id other than 0 lands here, so both 1 and 7 update the difficulty button.
            default:
                DifficultyBinding difficultyBinding = (DifficultyBinding) obj2;
                Integer num = (Integer) obj;
                TextView textView = difficultyBinding.button;
                checks.Preconditions.g(num, "it");
                // The Integer is unboxed and passed to setText(int), so it is treated as a string
                // resource id, not shown as a number.
                textView.setText(num.intValue());
                return;
        }
    }
}
