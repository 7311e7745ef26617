/*
 * Builds the theme settings screen inside the toolbar fragment's frame. It inflates the theme
 * layout, looks up its five child views by ID and wraps them in a SettingsThemeBinding, throwing
 * as soon as any view is absent. The toolbar title is set, and the view model's theme is observed
 * once the view lifecycle reaches STARTED. Both theme buttons and the auto switch send the user's
 * choices back to the same lazily created ThemeViewModel.
 */
package com.torsaren.application.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.application.custom_views.ShadowLayout
import com.torsaren.application.navigation.BaseToolbarFragment
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.SettingsThemeBinding
import app.settings.SettingsClickListener
import app.settings.ThemeActionClickListener
import app.settings.ThemeSelectionObserver
import app.settings.ThemeViewModel

class SettingsThemeFragment : BaseToolbarFragment() {

    override val layoutResId = R.id.settings_theme_fragment

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        val themeViewModel = viewModels<ThemeViewModel>()

        // Inflated with no parent and not attached, so the caller owns placing the returned root
        // into the toolbar frame.
        val contentView = inflater.inflate(R.layout.fragment_settings_theme, null, false)

        // Same failure a view binding reports when a required child view is absent
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(contentView.resources.getResourceName(id))
        )

        val separator = ViewBindings.findChildViewById<View>(contentView, R.id.separator)
            ?: throw missingView(R.id.separator)
        val themeAutoSwitch =
            ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(contentView, R.id.theme_auto_switch)
                ?: throw missingView(R.id.theme_auto_switch)
        val themeButtonDark =
            ViewBindings.findChildViewById<ThemeButton>(contentView, R.id.theme_button_dark)
                ?: throw missingView(R.id.theme_button_dark)
        val themeButtonLight =
            ViewBindings.findChildViewById<ThemeButton>(contentView, R.id.theme_button_light)
                ?: throw missingView(R.id.theme_button_light)
        val themeButtonLightContainer =
            ViewBindings.findChildViewById<ShadowLayout>(contentView, R.id.theme_button_light_container)
                ?: throw missingView(R.id.theme_button_light_container)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val viewBinding = SettingsThemeBinding(
            contentView as ConstraintLayout,
            separator,
            themeAutoSwitch,
            themeButtonDark,
            themeButtonLight,
            themeButtonLightContainer
        )

        parentViewBinding.title.setText(R.string.settings_theme)

        // The observer is registered only once the view lifecycle is STARTED, and it is tied to
        // viewLifecycleOwner so it is removed with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            themeViewModel.value.theme.observe(
                viewLifecycleOwner,
                ThemeSelectionObserver(
                    viewBinding,
                    this@SettingsThemeFragment
                )
            )
        }
        themeButtonLight.setOnClickListener(
            ThemeActionClickListener(themeViewModel)
        )
        themeButtonDark.setOnClickListener(
            SettingsClickListener(themeViewModel, 1)
        )
        // A bound reference evaluates themeViewModel.value here, so the view model is created
        // during view creation.
        themeAutoSwitch.onCheckedChanged = themeViewModel.value::setSystemTheme

        return viewBinding.root
    }
}
