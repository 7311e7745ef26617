package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class GameOverlayBinding {
    public final FrameLayout rootLayout;

    public final CircularProgressIndicator progressIndicator;

    public final View divider;

    public final MaterialButton abortButton;

    /**
     * All twenty views must be passed, but only the root, progress indicator, divider and abort
     * button are kept. The other sixteen are dropped, so nothing can reach them through this
     * binding.
     */
    public GameOverlayBinding(FrameLayout rootLayout, TextView titleText,
                              ImageView iconView, TextView subtitleText, View divider,
                              TextView messageText, MaterialButton actionButton,
                              MaterialButton abortButton, CircularProgressIndicator progressIndicator,
                              TextView statusText, MaterialButton actionButton2, ImageView imageView,
                              TextView textView, ImageView imageView2, TextView textView2,
                              TextView textView3, ImageView imageView3, TextView textView4,
                              TextView textView5, Guideline guideline) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.divider = divider;
        this.abortButton = abortButton;
    }
}
