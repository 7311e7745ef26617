/*
 * On every update, whatever its Boolean value, calls playAnimation on the animation view of the
 * end screen.
 */
package app.openings.trainer;

import androidx.lifecycle.Observer;

import databinding.FragmentOpeningsTrainerEndBinding;

public final class RefreshObserver implements Observer {
    public final FragmentOpeningsTrainerEndBinding binding;

    public RefreshObserver(FragmentOpeningsTrainerEndBinding imageBinding) {
        this.binding = imageBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        this.binding.animation.playAnimation();
    }
}
