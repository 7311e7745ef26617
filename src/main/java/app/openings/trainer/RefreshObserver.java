package app.openings.trainer;

import androidx.lifecycle.Observer;

import app.ui.binding.ImageBinding;

public final class RefreshObserver implements Observer {
    public final ImageBinding binding;

    public RefreshObserver(ImageBinding imageBinding) {
        this.binding = imageBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        this.binding.animation.h();
    }
}
