/*
 * Holds views of the game end screen in two sets of fields. The constructor fills seven final
 * fields from seventeen arguments. inflate builds the layout, passes null for every constructor
 * argument, and fills only the public non-final fields by id. An instance from inflate therefore
 * has null in rootView, backgroundWin and the other final fields, and its callers must read root
 * and the named view fields instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

public final class GameResultBinding {
    public final FrameLayout rootView;

    public final LottieAnimationView backgroundWin;

    public final LinearLayout containerButtons;

    public final TextView textTitle;

    public final LottieAnimationView backgroundLose;

    public final MaterialButton buttonNegative;

    public final Group groupLoading;

    /**
     * Only rootView, backgroundWin, containerButtons, textTitle, backgroundLose, buttonNegative
     * and groupLoading are kept. The other ten arguments, rematchButton among them, are not
     * stored, so the rematchButton field stays null on this path.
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

    // The game end screen (res/layout/fragment_game_end.xml); its Java callers name the rating text
    // titleText and the main animation loseAnimation.
    public View root;
    public TextView resultTextView, reasonTextView, ratingTextView, titleText, ratingDeltaTextView;
    public LottieAnimationView mainAnimationView, loseAnimation, winAnimation;
    public MaterialButton reviewGameButton, closeButton, rematchButton, finishButton;
    public LinearLayout ratingContainer;
    public Group rematchOfferSentGroup;

    public static GameResultBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root is returned unattached,
        // and its XML layout parameters are not applied.
        View v = inflater.inflate(R.layout.fragment_game_end, null, false);
        GameResultBinding b = new GameResultBinding(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        b.root = v;
        b.resultTextView = RequiredViews.find(v, R.id.result_text_view);
        b.reasonTextView = RequiredViews.find(v, R.id.reason_text_view);
        // Both fields refer to the same view; reassigning one later does not change the other.
        b.ratingTextView = b.titleText = RequiredViews.find(v, R.id.rating_text_view);
        b.ratingDeltaTextView = RequiredViews.find(v, R.id.rating_delta_text_view);
        // These two fields also share one view and change independently if reassigned.
        b.mainAnimationView = b.loseAnimation = RequiredViews.find(v, R.id.main_animation_view);
        b.winAnimation = RequiredViews.find(v, R.id.win_animation_view);
        b.reviewGameButton = RequiredViews.find(v, R.id.review_game_button);
        b.closeButton = RequiredViews.find(v, R.id.close_button);
        b.rematchButton = RequiredViews.find(v, R.id.rematch_button);
        b.finishButton = RequiredViews.find(v, R.id.finish_button);
        b.ratingContainer = RequiredViews.find(v, R.id.rating_container);
        b.rematchOfferSentGroup = RequiredViews.find(v, R.id.rematch_offer_sent_group);
        return b;
    }
}
