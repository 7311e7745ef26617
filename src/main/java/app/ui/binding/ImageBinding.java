/*
 * Keeps the root FrameLayout and the LottieAnimationView of a layout; the image views, texts and
 * three buttons passed to the constructor are not stored.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class ImageBinding {
    public final FrameLayout rootView;

    public final LottieAnimationView animationView;

    public ImageBinding(
            FrameLayout rootView,
            ImageView image,
            LottieAnimationView animationView,
            MaterialButton button1,
            TextView messageView,
            ImageView titleView,
            TextView title,
            MaterialButton button2,
            TextView caption,
            MaterialButton buttonClose
    ) {

        this.rootView = rootView;
        this.animationView = animationView;
    }
}
