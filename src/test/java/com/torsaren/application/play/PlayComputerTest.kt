package com.torsaren.application.play

import android.view.View
import android.widget.TextView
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

/** From home the user plays the computer as White: e2-e4 on the board is answered by the bot; resigning shows the game end. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayComputerTest {
    private val server = BackendStandIn()

    @Before fun start() { server.start() }
    @After fun stop() { server.stop() }

    @Test
    fun theComputerAnswersTheUsersMove() {
        val activity = LaunchedApp.launch()
        LaunchedApp.playComputerAsWhite(activity)
        val nav = activity.navHostFragment.navController
        val play = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as PlayFragment
        var moves = emptyList<String>()
        play.viewModel.gameController!!.performedMoves.subscribe { info -> moves = info.moves.map { it.san } }
        val board = activity.findViewById<BoardView>(R.id.board_view)
        board.client!!.onSquareTouched(Square.E2, null)
        board.client!!.onSquareTouched(Square.E4, null)
        LaunchedApp.waitFor { moves.size >= 2 }
        assertEquals("e4", moves.first())
        assertEquals(2, moves.size)
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(play.requireView(), R.id.analysis_engine_lines_view))
        // Closing the running game asks for resignation; resigning ends it on the game end screen
        activity.findViewById<View>(R.id.close_button).performClick()
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.resignation_fragment }
        LaunchedApp.waitFor { activity.findViewById<View>(R.id.resign_button)?.isShown == true }
        activity.findViewById<View>(R.id.resign_button).performClick()
        LaunchedApp.waitFor { activity.findViewById<TextView>(R.id.result_text_view)?.isShown == true }
        assertEquals(activity.getString(R.string.play_result_loss), activity.findViewById<TextView>(R.id.result_text_view).text.toString())
    }
}
