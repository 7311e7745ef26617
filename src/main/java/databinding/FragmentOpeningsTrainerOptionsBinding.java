/*
 * Binds the openings trainer options layout: a header, three difficulty buttons, a description
 * text and a start button under a ConstraintLayout root. bind finds each child by id once, and
 * both inflate overloads reach it after inflating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.play.openings.OpeningsTrainerDifficultyButton;

/** View binding of res/layout/fragment_openings_trainer_options.xml. */
public final class FragmentOpeningsTrainerOptionsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView headerTextView;
    /**
     * There are three difficulty button fields, named easy, medium and hard;
     * OpeningsTrainerDifficulty declares four values, and EXPERT has no matching field here.
     */
    public final OpeningsTrainerDifficultyButton difficultyButtonEasy;
    public final OpeningsTrainerDifficultyButton difficultyButtonMedium;
    public final OpeningsTrainerDifficultyButton difficultyButtonHard;
    public final TextView difficultyDescription;
    public final MaterialButton buttonStart;

    /**
     * The three difficulty buttons share one type, and parameters pair with the ids in bind by
     * position, so swapping two of those ids binds buttons to the wrong fields.
     */
    private FragmentOpeningsTrainerOptionsBinding(ConstraintLayout root, TextView headerTextView, OpeningsTrainerDifficultyButton difficultyButtonEasy, OpeningsTrainerDifficultyButton difficultyButtonMedium, OpeningsTrainerDifficultyButton difficultyButtonHard, TextView difficultyDescription, MaterialButton buttonStart) {
        this.root = root;
        this.headerTextView = headerTextView;
        this.difficultyButtonEasy = difficultyButtonEasy;
        this.difficultyButtonMedium = difficultyButtonMedium;
        this.difficultyButtonHard = difficultyButtonHard;
        this.difficultyDescription = difficultyDescription;
        this.buttonStart = buttonStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root has no parent layout params until it is added to one.
     */
    public static FragmentOpeningsTrainerOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes layout params while inflating; the view is added afterwards only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static FragmentOpeningsTrainerOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_openings_trainer_options, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the layout's root ConstraintLayout, or the cast throws.
     */
    public static FragmentOpeningsTrainerOptionsBinding bind(View view) {
        return new FragmentOpeningsTrainerOptionsBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.header_text_view),
                RequiredViews.find(view, R.id.difficulty_button_easy),
                RequiredViews.find(view, R.id.difficulty_button_medium),
                RequiredViews.find(view, R.id.difficulty_button_hard),
                RequiredViews.find(view, R.id.difficulty_description),
                RequiredViews.find(view, R.id.button_start));
    }
}
