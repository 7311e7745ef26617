package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Only the views read later are kept as fields. The rest of the constructor arguments are dropped
 * once it returns.
 */
public final class GameResultBinding {
    public final FrameLayout rootView;

    public final LottieAnimationView backgroundWin;

    public final LinearLayout containerButtons;

    public final TextView textTitle;

    public final LottieAnimationView backgroundLose;

    public final MaterialButton buttonNegative;

    public final Group groupLoading;

    /**
     * Arguments bind by position, and many share a type: three MaterialButton, six TextView and
     * two LottieAnimationView. Swapping two of the same type still compiles but wires the wrong
     * view.
     */
    public GameResultBinding(
            FrameLayout rootView,
            ImageButton buttonClose,
            LottieAnimationView backgroundWin,
            MaterialButton buttonPositive,
            LottieAnimationView backgroundLose,
            LinearLayout containerButtons,
            TextView textMessage,
            Guideline guideGameResult,
            TextView textSubtitle,
            TextView textTitle,
            TextView textResult,
            MaterialButton buttonNegative,
            Group groupLoading,
            CircularProgressIndicator progressBar,
            TextView textRating,
            TextView textPlayedAgo,
            MaterialButton rematchButton
    ) {

        this.rootView = rootView;
        this.backgroundWin = backgroundWin;

        this.containerButtons = containerButtons;

        this.textTitle = textTitle;

        this.backgroundLose = backgroundLose;
        this.buttonNegative = buttonNegative;
        this.groupLoading = groupLoading;
    }
}
