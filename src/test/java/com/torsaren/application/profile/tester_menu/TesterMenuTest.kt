/*
 * Opens the profile, taps the logo five times to reach the tester menu, and inspects its
 * environment spinner. It checks that the stored choice starts as LOCAL and that the menu's
 * fragment view reports no overlaps. It also checks that the last button can be scrolled fully
 * into view. Selecting another configuration must write that configuration's name to the
 * selected_sdk_configuration shared preference.
 */
package com.torsaren.application.profile.tester_menu

import android.graphics.Rect
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import com.torsaren.sdk.model.SdkConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** Five quick taps on the sign-in screen's logo open the tester menu; picking another backend there is kept for the next start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TesterMenuTest {
    private val server = BackendStandIn()

    @After fun stop() { server.stop() }

    @Test
    fun quickTapsOpenTheTesterMenuWhichSwitchesTheBackend() {
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = LaunchedApp.shown(activity, id)
        LaunchedApp.openProfile(activity)
        LaunchedApp.waitFor { shown(R.id.logo_image) != null }
        // The five clicks run back to back, with no wait or idle between them.
        repeat(5) { shown(R.id.logo_image)!!.performClick() }
        LaunchedApp.waitFor { shown(R.id.env_spinner) != null }
        val spinner = shown(R.id.env_spinner) as Spinner
        val prefs = (activity.application as Chess24App).sharedPrefs.prefs
        fun chosen() = prefs.getString("selected_sdk_configuration", null)
        repeat(30) { LaunchedApp.idle() }
        assertEquals("LOCAL", chosen())
        // The overlap check covers the whole view of the fragment that contains the spinner, found
        // from the spinner itself.
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(FragmentManager.findFragment<Fragment>(spinner).requireView()))
        // Its last row scrolls into view
        val last = shown(R.id.force_native_crash_button)!!
        // The true flag asks the scrolling ancestors to move immediately. The visible rect must
        // then be as tall as the button, so a clipped last row fails.
        last.requestRectangleOnScreen(Rect(0, 0, last.width, last.height), true)
        val seen = Rect()
        assertTrue(last.getGlobalVisibleRect(seen) && seen.height() == last.height)
        // Takes the last spinner position whose item is not LOCAL; last throws if every item is
        // LOCAL, which fails the test.
        val other = (0 until spinner.count).last { spinner.getItemAtPosition(it) != SdkConfiguration.LOCAL }
        spinner.setSelection(other)
        // The stored value is the enum constant's name; LOCAL is stored for
        // SdkConfiguration.LOCAL, as the earlier assertion shows.
        val name = (spinner.getItemAtPosition(other) as SdkConfiguration).name
        LaunchedApp.waitFor { chosen() == name }
        assertEquals(name, chosen())
    }
}
