/*
 * Binds a boolean LiveData flag to two parts of the unlock screen at once, the progress indicator
 * and the action button label, so both always show the same state.
 */
package app.fragmentactions;

import android.view.View;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;

import databinding.FragmentUnlockAnalysisBinding;

public final class AdProgressObserver implements Observer<Boolean> {

    public final FragmentUnlockAnalysisBinding binding;

    public AdProgressObserver(FragmentUnlockAnalysisBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(Boolean it) {
        // While the flag is true the indicator shows and the label switches to the empty_string
        // resource. When false the indicator is set to GONE, so it takes no layout space, and the
        // watch-ad label returns.
        binding.progressIndicator.setVisibility(it ? View.VISIBLE : View.GONE);
        binding.actionButton.setText(it ? R.string.empty_string : R.string.fragment_unlock_analysis_watch_ad_button);
    }

}
