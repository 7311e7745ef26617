/*
 * Ten views in untyped fields named after a player summary card. The summary constructor stores
 * each argument in the field of the same name. The form constructor puts three input pairs, a
 * button, a progress indicator and a label into those slots by position.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.application.profile.PlayerSummaryRatingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;


/**
 * Two constructors fill the same ten Object fields with unrelated contents: form views or player
 * summary views. Callers must cast according to the constructor used.
 */
public final class PlayerSummaryBinding2 {
    /**
     * A ConstraintLayout from the form constructor, any View from the summary one.
     */
    public final Object root;
    public final Object imageView2;
    public final Object ratingClassicView;
    public final Object ratingRapidView;
    public final Object ratingBlitzView;
    public final Object countryImageView;
    public final Object usernameTextView;
    public final Object realNameTextView;
    public final Object statusImageView;
    public final Object ratingPuzzleView;

    /**
     * The button goes in imageView2. The three edit texts go in ratingClassicView, ratingRapidView
     * and ratingBlitzView, and their layouts in countryImageView, realNameTextView and
     * statusImageView. The progress indicator goes in ratingPuzzleView and the TextView in
     * usernameTextView. So the first input pair is ratingClassicView with countryImageView.
     */
    public PlayerSummaryBinding2(ConstraintLayout constraintLayout, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, CircularProgressIndicator circularProgressIndicator, TextView textView, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3) {
        this.root = constraintLayout;
        this.imageView2 = materialButton;
        this.ratingClassicView = textInputEditText;
        this.countryImageView = textInputLayout;
        this.ratingRapidView = textInputEditText2;
        this.realNameTextView = textInputLayout2;
        this.ratingPuzzleView = circularProgressIndicator;
        this.usernameTextView = textView;
        this.ratingBlitzView = textInputEditText3;
        this.statusImageView = textInputLayout3;
    }

    /**
     * One-to-one by name, so here the field names match their contents.
     */
    public PlayerSummaryBinding2(View root,
                                 ShapeableImageView imageView2,
                                 PlayerSummaryRatingView ratingClassicView,
                                 PlayerSummaryRatingView ratingRapidView,
                                 PlayerSummaryRatingView ratingBlitzView,
                                 ImageView countryImageView,
                                 TextView usernameTextView,
                                 TextView realNameTextView,
                                 ImageView statusImageView,
                                 PlayerSummaryRatingView ratingPuzzleView) {
        this.root = root;
        this.imageView2 = imageView2;
        this.ratingClassicView = ratingClassicView;
        this.ratingRapidView = ratingRapidView;
        this.ratingBlitzView = ratingBlitzView;
        this.countryImageView = countryImageView;
        this.usernameTextView = usernameTextView;
        this.realNameTextView = realNameTextView;
        this.statusImageView = statusImageView;
        this.ratingPuzzleView = ratingPuzzleView;
    }

}
