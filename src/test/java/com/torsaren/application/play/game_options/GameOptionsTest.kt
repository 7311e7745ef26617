/*
 * Taps play offline on home, then checks the computer-opponent list: that the play button's area
 * has no overlaps, that there is one row per GameOptionsComputerOpponent value, and that picking
 * the second row is stored as the selected bot.
 */
package com.torsaren.application.play.game_options

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From home, "play the computer" opens the game options with the five bots; the picked bot is what the game reads. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GameOptionsTest {
    /**
     * Each test instance has its own server, started before the test and stopped after it.
     */
    private val server = BackendStandIn()

    @Before fun start() { server.start() }
    @After fun stop() { server.stop() }

    @Test
    fun playTheComputerOpensTheBotsAndKeepsThePickedOne() {
        val activity = LaunchedApp.launch()
        val home = activity.findViewById<View>(R.id.play_offline_button)
        LaunchedApp.waitFor { home.isShown }
        home.performClick()
        var bots: RecyclerView? = null
        // bots is looked up again inside the condition until the list exists, is shown and has
        // laid out rows.
        LaunchedApp.waitFor { bots = activity.findViewById(R.id.computer_opponent_recycler_view); bots?.isShown == true && bots!!.childCount > 0 }
        LaunchedApp.printScreen(activity.window.decorView)
        // Comparing with an empty list makes a failure print whatever overlaps returned.
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<View>(R.id.button_play).parent as View))
        assertEquals(GameOptionsComputerOpponent.values().size, bots!!.adapter!!.itemCount)
        // The row at index 1 is expected to store MARY in sharedPrefs, which is read back after an
        // idle.
        bots!!.getChildAt(1).performClick()
        LaunchedApp.idle()
        val prefs = (activity.application as Chess24App).sharedPrefs
        assertEquals(GameOptionsComputerOpponent.MARY, prefs.getSelectedComputerOpponent())
        assertTrue(activity.findViewById<View>(R.id.button_play).isShown)
    }
}
