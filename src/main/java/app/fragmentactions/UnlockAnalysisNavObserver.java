/*
 * Forwards each NavDirections emitted by a LiveData to the navigation helper, together with the
 * fragment and that fragment's current destination id.
 */
package app.fragmentactions;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;

import com.torsaren.application.analysis.UnlockAnalysisFragment;

import app.billing.NavigationUtils;

public final class UnlockAnalysisNavObserver implements Observer<NavDirections> {

    public final UnlockAnalysisFragment fragment;

    public UnlockAnalysisNavObserver(UnlockAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NavDirections it) {
        NavigationUtils.navigateWithDirections(fragment, fragment.getDestinationId(), it);
    }

}
