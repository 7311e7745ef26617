/*
 * Carries one of three unrelated view sets in the same seven Object fields. Each constructor sets
 * variant to 0, 1 or 2 and maps its arguments to fields in its own way. Callers therefore read
 * variant first and cast each field to the type that constructor stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputBinding {
    // Which of the constructors filled this binding.
    public final int variant;

    public final Object rootView;

    public final Object label;

    public final Object editText;

    public final Object inputLayout;

    public final Object indicator;

    public final Object button;

    public final Object input;

    /**
     * In variant 0, editText holds the input ImageView, button holds submitButton and input holds
     * clearButton; every child here is an ImageView except label, which is a TextView.
     */
    public InputBinding(ConstraintLayout rootView,
                        ImageView input,
                        TextView label,
                        ImageView inputLayout,
                        ImageView indicator,
                        ImageView submitButton,
                        ImageView clearButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.editText = input;
        this.label = label;
        this.inputLayout = inputLayout;
        this.indicator = indicator;
        this.button = submitButton;
        this.input = clearButton;
    }

    /**
     * In variant 1, editText and input hold the two TextInputEditTexts, inputLayout and label hold
     * the two TextInputLayouts, indicator holds the progress indicator and button holds the
     * MaterialButton, so label is a TextInputLayout here, not a TextView.
     */
    public InputBinding(ConstraintLayout rootView,
                        TextInputEditText imageView,
                        TextInputLayout description,
                        CircularProgressIndicator label,
                        MaterialButton output,
                        TextInputEditText infoView,
                        TextInputLayout position) {
        this.variant = 1;
        this.rootView = rootView;
        this.editText = imageView;
        this.inputLayout = description;
        this.indicator = label;
        this.button = output;
        this.input = infoView;
        this.label = position;
    }

    /**
     * In variant 2, rootView may be any View, editText holds an ImageView, and indicator, button
     * and input hold TextViews; casting button to MaterialButton fails here but succeeds in
     * variant 1.
     */
    public InputBinding(View rootView,
                        TextView textviewJobId,
                        ImageView imageviewTitle,
                        LinearLayout inputLayout,
                        TextView textPrimary,
                        TextView textviewListTitle,
                        TextView textviewReschedule) {
        this.variant = 2;
        this.rootView = rootView;
        this.label = textviewJobId;
        this.editText = imageviewTitle;
        this.inputLayout = inputLayout;
        this.indicator = textPrimary;
        this.button = textviewListTitle;
        this.input = textviewReschedule;
    }

}
