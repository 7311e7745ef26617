/*
 * Handles clicks only while isExpandedProvider reports false. It zeroes the vertical offsets of
 * the container and the content, clears the helper's ready flag and starts a 150 ms decelerating
 * AutoTransition on the container. It then calls onCollapse. ready stays false until
 * ExpandTransitionListener sees the transition end.
 */
package gameoptions;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import checks.Preconditions;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import app.ui.binding.GameOptionsBinding;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

/**
 * Animates the options panel back into place when it is not expanded.
 */
public final class ExpandCollapseClickListener implements View.OnClickListener {
    public final ExpandCollapseHelper helper;

    public ExpandCollapseClickListener(ExpandCollapseHelper expandCollapseHelper) {
        this.helper = expandCollapseHelper;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        ExpandCollapseHelper expandCollapseHelper = this.helper;
        Preconditions.checkNotNullParameter(expandCollapseHelper, "$expandCollapseHelper");
        GameOptionsBinding binding = expandCollapseHelper.binding;
        // While the panel reports expanded, a click does nothing.
        if (!expandCollapseHelper.isExpandedProvider.invoke().booleanValue()) {
            binding.container.setTranslationY(0.0f);
            binding.content.setTranslationY(0.0f);
            // ready stays false while the transition runs; the listener added below sets it back.
            expandCollapseHelper.ready = false;
            TransitionSet autoTransition = new AutoTransition();
            autoTransition.setDuration(150L);
            autoTransition.setInterpolator(new DecelerateInterpolator());
            autoTransition.addListener(new ExpandTransitionListener(expandCollapseHelper));
            // beginDelayedTransition captures the current layout first, so the layout changes made
            // by onCollapse afterwards are the ones that get animated.
            TransitionManager.beginDelayedTransition(binding.container, autoTransition);
            expandCollapseHelper.onCollapse.invoke();
        }
    }
}
