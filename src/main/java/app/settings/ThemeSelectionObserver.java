/*
 * Redraws the three theme choices whenever the observed ApplicationTheme changes. The enum's
 * ordinal picks the branch: 0 highlights the light button, 1 highlights the dark button, and 2
 * checks the system button while giving both custom buttons a neutral rounded background with a
 * tint. Ordinals above 2 leave the views unchanged. The fragment is used only to get a Context for
 * resolving tint colours.
 */
package app.settings;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.preferences.ApplicationTheme;
import com.torsaren.application.profile.settings.SettingsThemeFragment;

import app.ui.binding.SettingsThemeBinding;
import androidx.core.content.res.ResourcesCompat;

public final class ThemeSelectionObserver implements Observer {
    public final SettingsThemeBinding binding;
    public final SettingsThemeFragment fragment;

    public ThemeSelectionObserver(SettingsThemeBinding settingsThemeBinding, SettingsThemeFragment settingsThemeFragment) {
        this.binding = settingsThemeBinding;
        this.fragment = settingsThemeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SettingsThemeBinding settingsThemeBinding = this.binding;
        SettingsThemeFragment settingsThemeFragment = this.fragment;
        int ordinal = ((ApplicationTheme) obj).ordinal();
        if (ordinal == 0) {
            settingsThemeBinding.lightButton.setBackgroundResource(R.drawable.theme_button_light_background_selected);
            // The tint is cleared so the selected drawable shows its own colours; a tint set
            // earlier by the system branch stays on the view and would otherwise recolour it.
            settingsThemeBinding.lightButton.setBackgroundTintList(null);
            settingsThemeBinding.lightButton.setCheckmarkVisible(true);
            settingsThemeBinding.darkButton.setCheckmarkVisible(false);
            settingsThemeBinding.systemButton.setChecked(false);
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                settingsThemeBinding.lightButton.setBackgroundResource(R.drawable.background_corner_radius_16);
                ViewGroup viewGroup = settingsThemeBinding.lightButton;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so emissions must arrive while it is attached.
                Context lightContext = settingsThemeFragment.requireContext();
                // The colour state list is resolved against the fragment's current theme, so it
                // follows that theme's attributes.
                viewGroup.setBackgroundTintList(ResourcesCompat.getColorStateList(lightContext.getResources(), R.color.palette_base_p100, lightContext.getTheme()));
                settingsThemeBinding.lightButton.setCheckmarkVisible(false);
                settingsThemeBinding.darkButton.setBackgroundResource(R.drawable.background_corner_radius_16);
                ViewGroup darkViewGroup = settingsThemeBinding.darkButton;
                Context darkContext = settingsThemeFragment.requireContext();
                // The dark button gets its own tint, palette_base_m60, resolved the same way as
                // the light button's.
                darkViewGroup.setBackgroundTintList(ResourcesCompat.getColorStateList(darkContext.getResources(), R.color.palette_base_m60, darkContext.getTheme()));
                settingsThemeBinding.darkButton.setCheckmarkVisible(false);
                settingsThemeBinding.systemButton.setChecked(true);
            }
        } else {
            settingsThemeBinding.lightButton.setCheckmarkVisible(false);
            settingsThemeBinding.darkButton.setBackgroundResource(R.drawable.theme_button_dark_background_selected);
            // As in the light branch, the tint is cleared so the selected dark drawable is drawn
            // untinted.
            settingsThemeBinding.darkButton.setBackgroundTintList(null);
            settingsThemeBinding.darkButton.setCheckmarkVisible(true);
            settingsThemeBinding.systemButton.setChecked(false);
        }
    }
}
