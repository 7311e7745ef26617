/*
 * Goes through the profile's settings screens under Robolectric. Each test starts a BackendStandIn
 * server, launches the app and opens the profile before tapping into settings. The theme test
 * checks the hub's row titles and order, taps dark, and reads back both AppCompatDelegate's
 * default night mode and the stored theme. The game settings test checks the checkbox titles, and
 * that tapping auto-promote checks its switch and writes auto_promote. The text() helper reads a
 * row's child by id, and the @After hook resets the process-wide night mode.
 */
package com.torsaren.application.profile.settings

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import com.torsaren.application.preferences.ApplicationTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** Profile, settings: tapping the dark theme switches the app to night mode and keeps the choice; a game setting tapped is kept. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsThemeTest {
    private val server = BackendStandIn()

    /**
     * AppCompatDelegate keeps the default night mode statically, so without this reset the dark
     * mode set by one test would carry into later tests in the same process.
     */
    @After fun stop() { server.stop(); AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) }

    @Test
    fun theDarkThemeTappedIsAppliedAndKept() {
        server.start()
        val activity = LaunchedApp.launch()
        // Returns the view only when it is found and visible, and null otherwise.
        fun shown(id: Int) = activity.findViewById<View>(id)?.takeIf { it.isShown }
        LaunchedApp.openProfile(activity)
        LaunchedApp.waitFor { shown(R.id.settings_button) != null }
        assertNotNull((shown(R.id.settings_button) as ImageButton).drawable)
        shown(R.id.settings_button)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.button_theme) != null }
        // The hub's rows show their titles, the "Online game" label heading the pairing switch
        assertEquals(listOf(R.string.settings_account, R.string.settings_game, R.string.settings_theme, R.string.become_premium,
            R.string.fragment_settings_pair_only_with_registered_users_checkbox).map(activity::getString),
            listOf(R.id.button_account, R.id.button_game_settings, R.id.button_theme, R.id.button_upgrade_account,
                R.id.checkbox_pair_only_with_registered_users).map { text(activity, it, R.id.title) })
        val label = activity.findViewById<View>(R.id.label_online_game)
        val hub = label.parent as ViewGroup
        // The pairing checkbox must directly follow the label in the same parent. If the label is
        // child 4, the checkbox must be child 5.
        assertEquals(hub.indexOfChild(label) + 1, hub.indexOfChild(hub.findViewById(R.id.checkbox_pair_only_with_registered_users)))
        shown(R.id.button_theme)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.theme_button_dark) != null }
        assertNotNull((shown(R.id.back_button) as ImageButton).drawable)
        // The auto row keeps its text under title, while the dark and light buttons keep theirs
        // under text_view.
        assertEquals(listOf(R.string.settings_theme_auto, R.string.settings_theme_dark, R.string.settings_theme_light).map(activity::getString),
            listOf(text(activity, R.id.theme_auto_switch, R.id.title), text(activity, R.id.theme_button_dark, R.id.text_view),
                text(activity, R.id.theme_button_light, R.id.text_view)))
        // Five idle passes let the theme screen lay out before the overlap check on its fragment's
        // view.
        repeat(5) { LaunchedApp.idle() }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(FragmentManager.findFragment<Fragment>(shown(R.id.theme_button_dark)!!).requireView()))
        // Applying night mode recreates the activity; what the tap set is read before that runs
        shown(R.id.theme_button_dark)!!.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The theme stored in shared preferences must be DARK, so the choice outlives the
        // recreated activity.
        assertEquals(ApplicationTheme.DARK, (activity.application as Chess24App).sharedPrefs.readTheme())
    }

    @Test
    fun aGameSettingTappedIsKept() {
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = LaunchedApp.shown(activity, id)
        LaunchedApp.openProfile(activity)
        // Settings is opened first and then Game settings, and each button is awaited until it is
        // shown before being tapped.
        for (id in listOf(R.id.settings_button, R.id.button_game_settings)) {
            LaunchedApp.waitFor { shown(id) != null }
            shown(id)!!.performClick()
        }
        LaunchedApp.waitFor { shown(R.id.auto_promote_checkbox) != null }
        // The expected titles are literal English strings rather than resources, and they follow
        // the listed ids one to one.
        assertEquals(listOf("Animations", "Always promote to queen", "Background music", "Haptic feedback", "Notifications during games",
            "Sound effects", "Show valid moves"), listOf(R.id.animations_checkbox, R.id.auto_promote_checkbox, R.id.background_music_checkbox,
            R.id.haptic_feedback_checkbox, R.id.notifications_during_games_checkbox, R.id.sound_effects_checkbox, R.id.valid_moves_checkbox)
            .map { text(activity, it, R.id.title) })
        val row = shown(R.id.auto_promote_checkbox) as SettingsCheckboxTwoLine
        row.performClick()
        // The switch is checked on a later loop pass, so it is awaited before it and the stored
        // flag are asserted.
        LaunchedApp.waitFor { row.viewBinding.optionSwitch.isChecked }
        assertTrue(row.viewBinding.optionSwitch.isChecked)
        // Passing false as the default makes a missing key fail the assertion as well.
        assertTrue((activity.application as Chess24App).sharedPrefs.prefs.getBoolean("auto_promote", false))
    }

    /** The text of [row]'s child [id] */
    private fun text(activity: android.app.Activity, row: Int, id: Int) = activity.findViewById<View>(row).findViewById<TextView>(id).text.toString()
}
