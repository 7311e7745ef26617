/*
 * Binds the theme settings screen, whose ConstraintLayout root holds an auto-switch checkbox, dark
 * and light theme buttons, a shadow container and a separator. The inflate overloads inflate the
 * layout unattached, add it to the parent only on request and pass the view to bind. bind casts
 * the root and finds each child by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.custom_views.ShadowLayout;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;
import com.torsaren.application.profile.settings.ThemeButton;

/** View binding of res/layout/fragment_settings_theme.xml. */
public final class SettingsThemeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View separator;
    /**
     * systemButton, darkButton and lightButton are second names for themeAutoSwitch,
     * themeButtonDark and themeButtonLight. The constructor assigns each pair from one argument,
     * and systemButton is a checkbox row, not a ThemeButton.
     */
    public final SettingsCheckboxTwoLine themeAutoSwitch, systemButton;
    public final ThemeButton themeButtonDark, darkButton;
    public final ThemeButton themeButtonLight, lightButton;
    public final ShadowLayout themeButtonLightContainer;

    public SettingsThemeBinding(ConstraintLayout root, View separator, SettingsCheckboxTwoLine themeAutoSwitch, ThemeButton themeButtonDark, ThemeButton themeButtonLight, ShadowLayout themeButtonLightContainer) {
        this.root = root;
        this.separator = separator;
        this.themeAutoSwitch = this.systemButton = themeAutoSwitch;
        this.themeButtonDark = this.darkButton = themeButtonDark;
        this.themeButtonLight = this.lightButton = themeButtonLight;
        this.themeButtonLightContainer = themeButtonLightContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SettingsThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_settings_theme, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsThemeBinding bind(View view) {
        // Throws ClassCastException when view is not a ConstraintLayout, for example when a child
        // of the screen is passed instead of its root.
        return new SettingsThemeBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.separator),
                RequiredViews.find(view, R.id.theme_auto_switch),
                RequiredViews.find(view, R.id.theme_button_dark),
                RequiredViews.find(view, R.id.theme_button_light),
                RequiredViews.find(view, R.id.theme_button_light_container));
    }
}
