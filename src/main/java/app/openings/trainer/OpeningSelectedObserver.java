/*
 * Observer that casts each emitted value to an Opening and passes it to the list fragment's view
 * model through selectOpening.
 */
package app.openings.trainer;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.openings.OpeningsTrainerListFragment;
import com.torsaren.application.play.openings.OpeningsTrainerListViewModel;
import com.torsaren.sdk.board.Opening;

public final class OpeningSelectedObserver implements Observer {
    public final OpeningsTrainerListFragment fragment;

    public OpeningSelectedObserver(OpeningsTrainerListFragment openingsTrainerListFragment) {
        this.fragment = openingsTrainerListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Opening opening = (Opening) obj;
        // The view model is fetched from the fragment on each emission rather than being held by
        // this observer.
        OpeningsTrainerListViewModel viewModel = this.fragment.getViewModel();
        checks.Preconditions.g(opening, "it");
        viewModel.selectOpening(opening);
    }
}
