package com.torsaren.application.play.openings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import com.torsaren.application.board.BoardView
import com.torsaren.sdk.board.Square
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From home the user opens the openings list, picks an opening and chooses how hard to train it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OpeningsTrainerTest {
    private val server = BackendStandIn()

    @Before
    fun start() { server.start() }

    @After
    fun stop() = server.stop()

    private val activity by lazy { LaunchedApp.launch() }

    /** Opens the list from home and taps the opening of that name. */
    private fun tapOpening(name: String) {
        val button = activity.findViewById<android.view.View>(R.id.openings_trainer_button)
        LaunchedApp.waitFor { button.isShown }
        button.performClick()
        var list: RecyclerView? = null
        LaunchedApp.waitFor { list = activity.findViewById(R.id.recycler_view); (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0 }
        (0 until list!!.childCount).map { list!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == name }.performClick()
    }

    @Test
    fun theListShowsOpeningsAndAChosenOneOffersItsDifficulties() {
        // A guest may train the openings that need no premium
        tapOpening("Nimzo-Indian Defense")
        val nav = activity.navHostFragment.navController
        LaunchedApp.waitFor { activity.findViewById<android.view.View>(R.id.button_start)?.isShown == true }
        assertEquals(R.id.openings_trainer_options_fragment, nav.currentDestination?.id)
        // Choosing a difficulty shows what it means
        activity.findViewById<OpeningsTrainerDifficultyButton>(R.id.difficulty_button_hard).performClick()
        val hard = activity.getString(R.string.openings_trainer_difficulty_description_hard)
        val description = activity.findViewById<TextView>(R.id.difficulty_description)
        LaunchedApp.waitFor { description.text.toString() == hard }
        assertEquals(hard, description.text.toString())
        // Start opens the trainer's board; the player is White and plays the line's first move,
        // to which the trainer answers with the line's reply
        activity.findViewById<android.view.View>(R.id.button_start).performClick()
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.openings_trainer_fragment && activity.findViewById<BoardView>(R.id.board_view)?.isShown == true }
        val trainer = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as OpeningsTrainerFragment
        assertEquals("Nimzo-Indian Defense", activity.findViewById<TextView>(R.id.name).text.toString())
        val board = activity.findViewById<BoardView>(R.id.board_view)
        board.client!!.onSquareTouched(Square.D2, null)
        board.client!!.onSquareTouched(Square.D4, null)
        val fen = { trainer.viewModel.gameController.board.fen }
        LaunchedApp.waitFor { fen().startsWith("rnbqkb1r/pppppppp/5n2/8/3P4/") }
        assertEquals("rnbqkb1r/pppppppp/5n2/8/3P4/8/PPP1PPPP/RNBQKBNR", fen().substringBefore(' '))
    }
}
