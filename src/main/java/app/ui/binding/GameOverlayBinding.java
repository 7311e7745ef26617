/*
 * Keeps final references to twelve views of a results screen: the root, a progress indicator, a
 * divider, six result texts and three buttons. Callers can use them without further lookups. It
 * stores what the constructor receives and has no behaviour of its own.
 */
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

    public final MaterialButton playAgainButton;

    /**
     * Callers fill these texts; nothing here sets their content.
     */
    public final TextView accuracyValue, correctPuzzlesCount, resultTextView, streakValue, timeEarnedValue, totalPuzzlesCount;

    public final MaterialButton finishButton, reviewButton;

    /**
     * Takes the twenty views of the puzzles end screen; the headers, icons, divider and guideline
     * are not kept.
     */
    public GameOverlayBinding(FrameLayout rootLayout, TextView titleText,
                              ImageView iconView, TextView accuracyValue, View divider,
                              TextView correctPuzzlesCount, MaterialButton finishButton,
                              MaterialButton playAgainButton, CircularProgressIndicator progressIndicator,
                              TextView resultTextView, MaterialButton reviewButton, ImageView imageView,
                              TextView textView, ImageView imageView2, TextView streakValue,
                              TextView textView3, ImageView imageView3, TextView timeEarnedValue,
                              TextView totalPuzzlesCount, Guideline guideline) {
        // titleText, iconView, imageView, textView, imageView2, textView3, imageView3 and
        // guideline are never read, so any of them may be null; divider is stored.
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.divider = divider;
        this.playAgainButton = playAgainButton;
        this.accuracyValue = accuracyValue;
        this.correctPuzzlesCount = correctPuzzlesCount;
        this.resultTextView = resultTextView;
        this.streakValue = streakValue;
        this.timeEarnedValue = timeEarnedValue;
        this.totalPuzzlesCount = totalPuzzlesCount;
        this.finishButton = finishButton;
        this.reviewButton = reviewButton;
    }
}
