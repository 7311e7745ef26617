/*
 * Binds the root and nine children of the openings trainer end layout, among them a Lottie
 * animation view and three action buttons. Both inflate overloads inflate the layout and pass its
 * root to bind, which finds each child by id once and hands them to the private constructor in
 * parameter order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_openings_trainer_end.xml. */
public final class FragmentOpeningsTrainerEndBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animation;
    public final ImageView checkmark;
    public final ImageView difficultyIcon;
    public final TextView difficultyText;
    public final TextView headerTextView;
    public final TextView descriptionTextView;
    public final MaterialButton nextLevelButton;
    public final MaterialButton continueFromHereButton;
    public final MaterialButton finishButton;

    /**
     * Parameters pair with the ids in bind by position, so reordering one side alone binds views
     * to the wrong fields.
     */
    private FragmentOpeningsTrainerEndBinding(ConstraintLayout root, LottieAnimationView animation, ImageView checkmark, ImageView difficultyIcon, TextView difficultyText, TextView headerTextView, TextView descriptionTextView, MaterialButton nextLevelButton, MaterialButton continueFromHereButton, MaterialButton finishButton) {
        this.root = root;
        this.animation = animation;
        this.checkmark = checkmark;
        this.difficultyIcon = difficultyIcon;
        this.difficultyText = difficultyText;
        this.headerTextView = headerTextView;
        this.descriptionTextView = descriptionTextView;
        this.nextLevelButton = nextLevelButton;
        this.continueFromHereButton = continueFromHereButton;
        this.finishButton = finishButton;
    }

    /**
     * Returns the root as ConstraintLayout, narrowing the View type that ViewBinding declares.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflated with no parent, so the root carries no parent layout params until it is added to
     * one.
     */
    public static FragmentOpeningsTrainerEndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent only shapes layout params, then adds the view when
     * attachToParent is true; that case needs a non-null parent.
     */
    public static FragmentOpeningsTrainerEndBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_openings_trainer_end, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root ConstraintLayout; the cast throws otherwise.
     */
    public static FragmentOpeningsTrainerEndBinding bind(View view) {
        return new FragmentOpeningsTrainerEndBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.animation),
                RequiredViews.find(view, R.id.checkmark),
                RequiredViews.find(view, R.id.difficulty_icon),
                RequiredViews.find(view, R.id.difficulty_text),
                RequiredViews.find(view, R.id.header_text_view),
                RequiredViews.find(view, R.id.description_text_view),
                RequiredViews.find(view, R.id.next_level_button),
                RequiredViews.find(view, R.id.continue_from_here_button),
                RequiredViews.find(view, R.id.finish_button));
    }
}
