/*
 * Builds the game-settings screen inside a toolbar fragment: it inflates the content layout, binds
 * seven two-line checkboxes, and sets the toolbar title. Each checkbox's change callback writes to
 * a setter on a fragment-scoped PreferencesViewModel. Once the view lifecycle is started, an
 * observer is registered on each of seven matching view-model values, and each observer is handed
 * the whole binding. Binding has to finish before either step, because both the callbacks and the
 * observers reach the checkboxes through the binding.
 */
package com.torsaren.application.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.binding.SettingsGameBinding as FragmentSettingsGameBinding
import app.ui.binding.FragmentToolbarBinding
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import app.settings.FifthCheckboxStateObserver
import app.settings.FirstCheckboxStateObserver
import app.settings.FourthCheckboxStateObserver
import app.settings.PairSettingStateObserver
import app.settings.PairSettingValueObserver
import app.settings.PreferencesViewModel
import app.settings.SecondCheckboxStateObserver
import app.settings.ThirdCheckboxStateObserver

class SettingsGameFragment : BaseToolbarFragment() {
    override val layoutResId: Int = R.id.settings_game_fragment

    override fun createContentView(inflater: LayoutInflater, parentViewBinding: FragmentToolbarBinding, savedInstanceState:
    Bundle?): View {
        // A local delegated property, so the view model is looked up on first access and scoped to
        // this fragment, not to the view.
        val settingsViewModel by viewModels<PreferencesViewModel>()

        // Inflated with no parent, so no parent layout params are applied; the root is later cast
        // to LinearLayout, which throws ClassCastException if the layout root is another type.
        val view = inflater.inflate(R.layout.fragment_settings_game, null, false)

        // Binds the child views; the first one missing from the layout is reported by its id
        var missingId = R.id.animations_checkbox
        // Each lookup sets missingId before it runs, so when a lookup returns null, missingId
        // still names that view. For example, if background_music_checkbox is absent, the block
        // returns null with missingId set to that id, and the exception message reports its
        // resource name.
        val binding = run {
            val animationsCheckbox =
                ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(view, missingId) ?: return@run null
            missingId = R.id.auto_promote_checkbox
            val autoPromoteCheckbox =
                ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(view, missingId) ?: return@run null
            missingId = R.id.background_music_checkbox
            val backgroundMusicCheckbox =
                ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(view, missingId) ?: return@run null
            missingId = R.id.haptic_feedback_checkbox
            val hapticFeedbackCheckbox =
                ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(view, missingId) ?: return@run null
            missingId = R.id.notifications_during_games_checkbox
            val notificationsDuringGamesCheckbox =
                ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(view, missingId) ?: return@run null
            missingId = R.id.sound_effects_checkbox
            val soundEffectsCheckbox =
                ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(view, missingId) ?: return@run null
            missingId = R.id.valid_moves_checkbox
            val validMovesCheckbox =
                ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(view, missingId) ?: return@run null
            // The binding is built only when all seven lookups succeed, and its arguments follow
            // the binding class's constructor order.
            FragmentSettingsGameBinding(
                view as LinearLayout,
                animationsCheckbox,
                autoPromoteCheckbox,
                backgroundMusicCheckbox,
                hapticFeedbackCheckbox,
                notificationsDuringGamesCheckbox,
                soundEffectsCheckbox,
                validMovesCheckbox
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Method references pass each new checked value straight to the view model. These
        // assignments come before the observers are registered further down.
        binding.apply {
            soundEffectsCheckbox.onCheckedChanged = settingsViewModel::setGameSoundEffects
            backgroundMusicCheckbox.onCheckedChanged =
                settingsViewModel::setPuzzlesBgMusic
            hapticFeedbackCheckbox.onCheckedChanged = settingsViewModel::setHapticFeedback
            autoPromoteCheckbox.onCheckedChanged = settingsViewModel::setAutoPromote
            animationsCheckbox.onCheckedChanged = settingsViewModel::setAnimationsEnabled
            validMovesCheckbox.onCheckedChanged = settingsViewModel::setValidMovesEnabled
            notificationsDuringGamesCheckbox.onCheckedChanged =
                settingsViewModel::setShowNotificationsDuringGames
        }

        // Sets the title on the shared toolbar binding from the parent, not on this fragment's
        // content view.
        parentViewBinding.title.setText(R.string.settings_game)

        // The block runs once the view lifecycle reaches STARTED and returns at once after
        // registering. Because every observer is tied to viewLifecycleOwner, the registrations end
        // when this view is destroyed, and a new view registers them again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            settingsViewModel.gameSoundEffects.observe(viewLifecycleOwner, FirstCheckboxStateObserver(binding))
            settingsViewModel.puzzlesBgMusic.observe(viewLifecycleOwner, SecondCheckboxStateObserver(binding))
            settingsViewModel.hapticFeedback.observe(viewLifecycleOwner, ThirdCheckboxStateObserver(binding))
            settingsViewModel.autoPromote.observe(viewLifecycleOwner, FourthCheckboxStateObserver(binding))
            settingsViewModel.animationsEnabled.observe(viewLifecycleOwner, FifthCheckboxStateObserver(binding))
            // The last two observers take the binding plus an extra argument of 1; unlike the five
            // above, this one is passed inline rather than through a named variable.
            settingsViewModel.validMovesEnabled.observe(
                viewLifecycleOwner,
                PairSettingValueObserver(binding, 1)
            )

            val pairObserver = PairSettingStateObserver(binding, 1)
            settingsViewModel.showNotificationsDuringGames.observe(viewLifecycleOwner, pairObserver)
        }

        // The inflated layout root, which the base toolbar fragment receives as its content.
        return binding.root
    }

}
