package com.torsaren.application.play

import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import com.torsaren.application.board.BoardView
import com.torsaren.sdk.board.Square
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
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
        // The user's own row names the player, as the opponent's names the bot
        assertEquals(listOf("Guest", "James"), listOf(R.id.player_avatar_view, R.id.opponent_avatar_view)
            .map { activity.findViewById<View>(it).findViewById<TextView>(R.id.username_text_view).text.toString() })
        // Each kind of piece has its own ring colour, the same for both sides; the buttons and the analysis switch show what they are
        fun ring(square: Square) = ReflectionHelpers.getField<ColorStateList>(board.piecesViewsMap[square]!!.second.drawable.constantState, "mStrokeColors").defaultColor
        assertEquals(6, listOf(Square.A1, Square.B1, Square.C1, Square.D1, Square.E1, Square.A2).map(::ring).distinct().size)
        assertEquals(ring(Square.B1), ring(Square.B8))
        listOf(R.id.close_button, R.id.chart_button, R.id.redo_button, R.id.undo_button).forEach { assertNotNull(activity.findViewById<ImageButton>(it).drawable) }
        assertEquals(activity.getString(R.string.fragment_play_analysis_switch), activity.findViewById<View>(R.id.analysis_switch).findViewById<TextView>(R.id.title).text.toString())
        // The switch shows against the computer; nothing spins in a running game
        assertEquals(listOf(false, true), listOf(R.id.status_progress_indicator, R.id.analysis_switch).map { LaunchedApp.shown(activity, it) != null })
        board.client!!.onSquareTouched(Square.E2, null)
        board.client!!.onSquareTouched(Square.E4, null)
        LaunchedApp.waitFor { moves.size >= 2 }
        assertEquals("e4", moves.first())
        assertEquals(2, moves.size)
        // Neither the evaluation chart nor the engine lines show before analysis asks for them
        listOf(R.id.analysis_chart, R.id.analysis_engine_lines_view).forEach { assertEquals(null, LaunchedApp.shown(activity, it)) }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(play.requireView()))
        // Closing the running game asks for resignation; leaving, the computer game's way to resign, ends it on the game end screen
        activity.findViewById<View>(R.id.close_button).performClick()
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.resignation_fragment }
        LaunchedApp.waitFor { activity.findViewById<View>(R.id.leave_game_button)?.isShown == true }
        activity.findViewById<View>(R.id.leave_game_button).performClick()
        LaunchedApp.waitFor { activity.findViewById<TextView>(R.id.result_text_view)?.isShown == true }
        assertEquals(activity.getString(R.string.play_result_loss), activity.findViewById<TextView>(R.id.result_text_view).text.toString())
        // The computer is no opponent to offer a rematch
        assertEquals(null, LaunchedApp.shown(activity, R.id.rematch_button))
    }

    @Test
    fun aDraggedPieceTakenBackStartsFromWhereItIsDrawn() {
        val activity = LaunchedApp.launch()
        LaunchedApp.playComputerAsWhite(activity)
        val board = activity.findViewById<BoardView>(R.id.board_view)
        val pawn = board.piecesViewsMap[Square.E2]!!.second
        val x = pawn.left + pawn.width / 2f
        val y = pawn.top + pawn.height / 2f
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - pawn.height, 0))
        val drawnAt = pawn.translationY
        // The drag is taken back: the pawn slides home from where the finger held it, with no jump
        board.animateDragTo(null)
        assertEquals(drawnAt, pawn.translationY, 0.5f)
    }
}
