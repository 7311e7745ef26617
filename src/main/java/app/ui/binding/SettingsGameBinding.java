/*
 * Binds the game settings screen: a LinearLayout root holding seven SettingsCheckboxTwoLine rows.
 * bind casts the given view to LinearLayout and looks each checkbox up by id. The inflate
 * overloads create the view first, optionally add it to a parent and then call bind. Each checkbox
 * can be reached under two field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

/** View binding of res/layout/fragment_settings_game.xml. */
public final class SettingsGameBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Each line declares a pair of fields that the constructor fills with the same object, for
     * example soundEffectsCheckbox and firstCheckbox, so a change made through either name shows
     * on the one view.
     */
    public final SettingsCheckboxTwoLine animationsCheckbox, fifthCheckbox;
    public final SettingsCheckboxTwoLine autoPromoteCheckbox, fourthCheckbox;
    public final SettingsCheckboxTwoLine backgroundMusicCheckbox, secondCheckbox;
    public final SettingsCheckboxTwoLine hapticFeedbackCheckbox, thirdCheckbox;
    public final SettingsCheckboxTwoLine notificationsDuringGamesCheckbox, pairSettingState;
    public final SettingsCheckboxTwoLine soundEffectsCheckbox, firstCheckbox;
    public final SettingsCheckboxTwoLine validMovesCheckbox, pairSettingValue;

    /**
     * Takes seven checkboxes but fills fourteen checkbox fields; the second name of each pair has
     * no lookup of its own.
     */
    public SettingsGameBinding(LinearLayout root, SettingsCheckboxTwoLine animationsCheckbox, SettingsCheckboxTwoLine autoPromoteCheckbox, SettingsCheckboxTwoLine backgroundMusicCheckbox, SettingsCheckboxTwoLine hapticFeedbackCheckbox, SettingsCheckboxTwoLine notificationsDuringGamesCheckbox, SettingsCheckboxTwoLine soundEffectsCheckbox, SettingsCheckboxTwoLine validMovesCheckbox) {
        this.root = root;
        this.animationsCheckbox = this.fifthCheckbox = animationsCheckbox;
        this.autoPromoteCheckbox = this.fourthCheckbox = autoPromoteCheckbox;
        this.backgroundMusicCheckbox = this.secondCheckbox = backgroundMusicCheckbox;
        this.hapticFeedbackCheckbox = this.thirdCheckbox = hapticFeedbackCheckbox;
        this.notificationsDuringGamesCheckbox = this.pairSettingState = notificationsDuringGamesCheckbox;
        this.soundEffectsCheckbox = this.firstCheckbox = soundEffectsCheckbox;
        this.validMovesCheckbox = this.pairSettingValue = validMovesCheckbox;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, so the addView below is the only attach step.
        // When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.fragment_settings_game, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsGameBinding bind(View view) {
        // Argument order must match the constructor's alphabetical parameter list. All seven
        // arguments share a type, so a swap would compile and wire a checkbox under the wrong
        // name.
        return new SettingsGameBinding((LinearLayout) view,
                RequiredViews.find(view, R.id.animations_checkbox),
                RequiredViews.find(view, R.id.auto_promote_checkbox),
                RequiredViews.find(view, R.id.background_music_checkbox),
                RequiredViews.find(view, R.id.haptic_feedback_checkbox),
                RequiredViews.find(view, R.id.notifications_during_games_checkbox),
                RequiredViews.find(view, R.id.sound_effects_checkbox),
                RequiredViews.find(view, R.id.valid_moves_checkbox));
    }
}
