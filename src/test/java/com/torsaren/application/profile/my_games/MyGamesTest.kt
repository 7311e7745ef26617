package com.torsaren.application.profile.my_games

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A new account opens My games from its profile: the backend's finished games (none yet) are listed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyGamesTest {
    private val server = BackendStandIn()

    @After fun stop() { server.stop() }

    @Test
    fun myGamesOfANewAccountShowsItHasNoGames() {
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = activity.findViewById<View>(id)?.takeIf { it.isShown }
        LaunchedApp.waitFor { shown(R.id.play_online_button) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.profile_fragment
        LaunchedApp.waitFor { shown(R.id.create_account_button) != null }
        shown(R.id.create_account_button)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.email_edit_text) != null }
        activity.findViewById<EditText>(R.id.username_edit_text).setText("berta")
        activity.findViewById<EditText>(R.id.email_edit_text).setText("berta@example.org")
        activity.findViewById<EditText>(R.id.password_edit_text).setText("Secret-123")
        shown(R.id.submit_button)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.my_games_button) != null }
        shown(R.id.my_games_button)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.empty_list_placeholder) != null }
        assertNotNull(shown(R.id.empty_list_placeholder))
        assertEquals(activity.getString(R.string.profile_my_games), (shown(R.id.header) as TextView).text.toString())
    }
}
