/*
 * Sets Remote Config's leaderboards_url to a test page before launch and clicks the leaderboards
 * button. The page is checked through the URL Robolectric's WebView shadow records as last loaded.
 * The test then switches the bottom navigation to Learn and waits for the status text to equal the
 * become_premium string. The @After step clears the fetched Remote Config values as well as
 * stopping the server.
 */
package com.torsaren.application.webcontent

import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** Web pages: the leaderboards from the home screen load the page Remote Config names; Learn asks a guest to become premium. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebContentTest {
    private val server = BackendStandIn()

    @After fun stop() { server.stop(); FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(emptyMap()) }

    @Test
    fun leaderboardsLoadTheirPageAndLearnAsksAGuestToBecomePremium() {
        val page = "https://leaderboards.example/"
        // Set before the server starts and the app launches, so the value is already in place for
        // the app's first screen.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("leaderboards_url" to page))
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = LaunchedApp.shown(activity, id)
        LaunchedApp.waitFor { shown(R.id.leaderboards_button) != null }
        shown(R.id.leaderboards_button)!!.performClick()
        // Null while no web view is shown; otherwise it is the URL the shadow recorded from the
        // last load call, since Robolectric's WebView fetches nothing.
        fun loaded() = (shown(R.id.web_view) as WebView?)?.let { shadowOf(it).lastLoadedUrl }
        LaunchedApp.waitFor { loaded() == page }
        assertEquals(page, loaded())
        // Setting selectedItemId behaves like tapping the Learn item, so the item's navigation
        // runs.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.learn_fragment
        fun status() = (shown(R.id.coming_soon_or_premium_text_view) as TextView?)?.text?.toString()
        LaunchedApp.waitFor { status() == activity.getString(R.string.become_premium) }
        assertEquals(activity.getString(R.string.become_premium), status())
    }
}
