/*
 * Treats each Unit emission from a LiveData purely as a signal and responds by asking the fragment
 * to navigate to its destination; the value carries nothing.
 */
package app.fragmentactions;

import androidx.lifecycle.Observer;

import com.torsaren.application.analysis.UnlockAnalysisFragment;

import kotlin.Unit;

public final class UnlockAnalysisObserver implements Observer<Unit> {

    public final UnlockAnalysisFragment fragment;

    public UnlockAnalysisObserver(UnlockAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Unit it) {
        fragment.navigateToDestination();
    }

}
