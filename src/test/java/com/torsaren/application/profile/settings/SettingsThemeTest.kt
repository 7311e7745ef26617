package com.torsaren.application.profile.settings

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import com.torsaren.application.preferences.ApplicationTheme
import org.junit.After
import org.junit.Assert.assertEquals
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

    @After fun stop() { server.stop(); AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) }

    @Test
    fun theDarkThemeTappedIsAppliedAndKept() {
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = activity.findViewById<View>(id)?.takeIf { it.isShown }
        LaunchedApp.openProfile(activity)
        LaunchedApp.waitFor { shown(R.id.settings_button) != null }
        shown(R.id.settings_button)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.button_theme) != null }
        shown(R.id.button_theme)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.theme_button_dark) != null }
        repeat(5) { LaunchedApp.idle() }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(FragmentManager.findFragment<Fragment>(shown(R.id.theme_button_dark)!!).requireView()))
        // Applying night mode recreates the activity; what the tap set is read before that runs
        shown(R.id.theme_button_dark)!!.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ApplicationTheme.DARK, (activity.application as Chess24App).sharedPrefs.readTheme())
    }

    @Test
    fun aGameSettingTappedIsKept() {
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = LaunchedApp.shown(activity, id)
        LaunchedApp.openProfile(activity)
        for (id in listOf(R.id.settings_button, R.id.button_game_settings)) {
            LaunchedApp.waitFor { shown(id) != null }
            shown(id)!!.performClick()
        }
        LaunchedApp.waitFor { shown(R.id.auto_promote_checkbox) != null }
        val row = shown(R.id.auto_promote_checkbox) as SettingsCheckboxTwoLine
        row.performClick()
        LaunchedApp.waitFor { row.viewBinding.optionSwitch.isChecked }
        assertTrue(row.viewBinding.optionSwitch.isChecked)
        assertTrue((activity.application as Chess24App).sharedPrefs.prefs.getBoolean("auto_promote", false))
    }
}
