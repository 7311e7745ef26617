/*
 * Fades the challenge list according to the observed flag. true gives full opacity and false gives
 * 0.32, so the list stays visible but dimmed.
 */
package app.challenges2;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;
import com.torsaren.application.databinding.FragmentSentReceivedChallengesBinding;

public final class RecyclerAlphaObserver implements Observer {
    public final FragmentSentReceivedChallengesBinding viewBinding;

    @Override
    public final void onChanged(Object it) {
        FragmentSentReceivedChallengesBinding binding = viewBinding;
        Boolean isActive = (Boolean) it;

        RecyclerView rv = (RecyclerView)binding.recyclerView;
        // A null Boolean throws here before it is unboxed in the condition below.
        Preconditions.checkNotNullExpressionValue(isActive, "it");
        rv.setAlpha(isActive ? 1.0F : 0.32F);
    }

    public RecyclerAlphaObserver(FragmentSentReceivedChallengesBinding seeMoreBinding) {
        this.viewBinding = seeMoreBinding;
    }
}
