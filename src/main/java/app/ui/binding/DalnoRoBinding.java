/*
 * Exposes the views of the tester menu layout as public final fields. bind casts the root to
 * ConstraintLayout, looks up nineteen children by id and passes them to the public constructor.
 * The inflate overloads inflate unattached, optionally add the view to the parent, then bind.
 * Several fields are second names for one view: the constructor assigns one argument to two
 * fields, so a change made through either name shows through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_tester_menu.xml. */
public final class DalnoRoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout envContainer;
    /**
     * configurationSpinner is the same spinner as envSpinner; bind looks up no separate view for
     * it.
     */
    public final Spinner envSpinner, configurationSpinner;
    public final Barrier fcmTokenBarrier;
    public final TextView fcmTokenLabelTextView;
    /**
     * codeText is the same TextView as fcmTokenTextView.
     */
    public final TextView fcmTokenTextView, codeText;
    public final Barrier firebaseInstallationIdBarrier;
    public final TextView firebaseInstallationIdLabelTextView;
    /**
     * detailText is the same TextView as firebaseInstallationIdTextView.
     */
    public final TextView firebaseInstallationIdTextView, detailText;
    /**
     * checkBox is the same checkbox as forceBotCheckbox.
     */
    public final MaterialCheckBox forceBotCheckbox, checkBox;
    public final Button forceCrashButton;
    public final Button forceNativeCrashButton;
    /**
     * optionCheckBox is the same checkbox as openingsTrainerQuickTestingCheckbox.
     */
    public final MaterialCheckBox openingsTrainerQuickTestingCheckbox, optionCheckBox;
    public final LinearLayout pipContainer;
    /**
     * pipModeSpinner is the same spinner as pipSpinner.
     */
    public final Spinner pipSpinner, pipModeSpinner;
    /**
     * toggleCheckBox is the same checkbox as puzzlesSolutionCheckbox.
     */
    public final MaterialCheckBox puzzlesSolutionCheckbox, toggleCheckBox;
    public final Barrier userIdBarrier;
    public final TextView userIdLabelTextView;
    /**
     * labelText is the same TextView as userIdTextView.
     */
    public final TextView userIdTextView, labelText;
    /**
     * flagCheckBox is the same checkbox as webviewDebuggingCheckbox.
     */
    public final MaterialCheckBox webviewDebuggingCheckbox, flagCheckBox;

    /**
     * The twenty parameters fill twenty-nine fields, because nine fields are filled by chained
     * assignment from the argument of their paired field.
     */
    public DalnoRoBinding(ConstraintLayout root, LinearLayout envContainer, Spinner envSpinner, Barrier fcmTokenBarrier, TextView fcmTokenLabelTextView, TextView fcmTokenTextView, Barrier firebaseInstallationIdBarrier, TextView firebaseInstallationIdLabelTextView, TextView firebaseInstallationIdTextView, MaterialCheckBox forceBotCheckbox, Button forceCrashButton, Button forceNativeCrashButton, MaterialCheckBox openingsTrainerQuickTestingCheckbox, LinearLayout pipContainer, Spinner pipSpinner, MaterialCheckBox puzzlesSolutionCheckbox, Barrier userIdBarrier, TextView userIdLabelTextView, TextView userIdTextView, MaterialCheckBox webviewDebuggingCheckbox) {
        this.root = root;
        this.envContainer = envContainer;
        // An assignment evaluates to the assigned value, so both final fields receive the
        // envSpinner reference. Each later chained line works the same way.
        this.envSpinner = this.configurationSpinner = envSpinner;
        this.fcmTokenBarrier = fcmTokenBarrier;
        this.fcmTokenLabelTextView = fcmTokenLabelTextView;
        this.fcmTokenTextView = this.codeText = fcmTokenTextView;
        this.firebaseInstallationIdBarrier = firebaseInstallationIdBarrier;
        this.firebaseInstallationIdLabelTextView = firebaseInstallationIdLabelTextView;
        this.firebaseInstallationIdTextView = this.detailText = firebaseInstallationIdTextView;
        this.forceBotCheckbox = this.checkBox = forceBotCheckbox;
        this.forceCrashButton = forceCrashButton;
        this.forceNativeCrashButton = forceNativeCrashButton;
        this.openingsTrainerQuickTestingCheckbox = this.optionCheckBox = openingsTrainerQuickTestingCheckbox;
        this.pipContainer = pipContainer;
        this.pipSpinner = this.pipModeSpinner = pipSpinner;
        this.puzzlesSolutionCheckbox = this.toggleCheckBox = puzzlesSolutionCheckbox;
        this.userIdBarrier = userIdBarrier;
        this.userIdLabelTextView = userIdLabelTextView;
        this.userIdTextView = this.labelText = userIdTextView;
        this.webviewDebuggingCheckbox = this.flagCheckBox = webviewDebuggingCheckbox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DalnoRoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DalnoRoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards lets the parent's layout params
        // apply while the returned view stays the layout root. When attachToParent is true, parent
        // must be non-null.
        View view = inflater.inflate(R.layout.fragment_tester_menu, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static DalnoRoBinding bind(View view) {
        // The arguments must follow the constructor's parameter order. Neighbours often share a
        // type (three Barriers, six TextViews, several checkboxes), so a swap compiles but binds
        // the wrong view, including the view behind its alias.
        return new DalnoRoBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.env_container),
                RequiredViews.find(view, R.id.env_spinner),
                RequiredViews.find(view, R.id.fcm_token_barrier),
                RequiredViews.find(view, R.id.fcm_token_label_text_view),
                RequiredViews.find(view, R.id.fcm_token_text_view),
                RequiredViews.find(view, R.id.firebase_installation_id_barrier),
                RequiredViews.find(view, R.id.firebase_installation_id_label_text_view),
                RequiredViews.find(view, R.id.firebase_installation_id_text_view),
                RequiredViews.find(view, R.id.force_bot_checkbox),
                RequiredViews.find(view, R.id.force_crash_button),
                RequiredViews.find(view, R.id.force_native_crash_button),
                RequiredViews.find(view, R.id.openings_trainer_quick_testing_checkbox),
                RequiredViews.find(view, R.id.pip_container),
                RequiredViews.find(view, R.id.pip_spinner),
                RequiredViews.find(view, R.id.puzzles_solution_checkbox),
                RequiredViews.find(view, R.id.user_id_barrier),
                RequiredViews.find(view, R.id.user_id_label_text_view),
                RequiredViews.find(view, R.id.user_id_text_view),
                RequiredViews.find(view, R.id.webview_debugging_checkbox));
    }
}
