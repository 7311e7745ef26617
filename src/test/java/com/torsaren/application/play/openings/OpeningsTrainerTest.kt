package com.torsaren.application.play.openings

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.board.BoardView
import com.torsaren.sdk.board.Square
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import sdkstate.FenUtils
import standin.BackendStandIn
import java.time.Duration

/** From home the user opens the openings list, picks an opening and chooses how hard to train it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OpeningsTrainerTest {
    private val server = BackendStandIn()

    @Before
    fun start() {
        val prefs = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("com.torsaren.application-dataDir").resolve("shared_prefs").toFile()
        prefs.mkdirs()
        prefs.resolve("com.torsaren.application_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map><string name=\"selected_sdk_configuration\">LOCAL</string></map>\n"
        )
        server.start()
        FenUtils.initialized = false
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** Opens the list from home and taps the opening of that name. */
    private fun tapOpening(name: String) {
        val button = activity.findViewById<android.view.View>(R.id.openings_trainer_button)
        waitFor { button.isShown }
        button.performClick()
        var list: RecyclerView? = null
        waitFor { list = activity.findViewById(R.id.recycler_view); (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0 }
        (0 until list!!.childCount).map { list!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == name }.performClick()
    }

    @Test
    fun theListShowsOpeningsAndAChosenOneOffersItsDifficulties() {
        // A guest may train the openings that need no premium
        tapOpening("Nimzo-Indian Defense")
        val nav = activity.navHostFragment.navController
        waitFor { activity.findViewById<android.view.View>(R.id.button_start)?.isShown == true }
        assertEquals(R.id.openings_trainer_options_fragment, nav.currentDestination?.id)
        // Choosing a difficulty shows what it means
        activity.findViewById<OpeningsTrainerDifficultyButton>(R.id.difficulty_button_hard).performClick()
        val hard = activity.getString(R.string.openings_trainer_difficulty_description_hard)
        val description = activity.findViewById<TextView>(R.id.difficulty_description)
        waitFor { description.text.toString() == hard }
        assertEquals(hard, description.text.toString())
        // Start opens the trainer's board; the player is White and plays the line's first move,
        // to which the trainer answers with the line's reply
        activity.findViewById<android.view.View>(R.id.button_start).performClick()
        waitFor { nav.currentDestination?.id == R.id.openings_trainer_fragment && activity.findViewById<BoardView>(R.id.board_view)?.isShown == true }
        val trainer = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as OpeningsTrainerFragment
        assertEquals("Nimzo-Indian Defense", activity.findViewById<TextView>(R.id.name).text.toString())
        val board = activity.findViewById<BoardView>(R.id.board_view)
        board.client!!.onSquareTouched(Square.D2, null)
        board.client!!.onSquareTouched(Square.D4, null)
        val fen = { trainer.viewModel.gameController.board.fen }
        waitFor { fen().startsWith("rnbqkb1r/pppppppp/5n2/8/3P4/") }
        assertEquals("rnbqkb1r/pppppppp/5n2/8/3P4/8/PPP1PPPP/RNBQKBNR", fen().substringBefore(' '))
    }
}
