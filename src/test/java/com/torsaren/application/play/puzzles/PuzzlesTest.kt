package com.torsaren.application.play.puzzles

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.PuzzleSolutionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import standin.BackendStandIn
import java.time.Duration

/** From home the user starts an easy puzzle series, solves the first puzzle, misses the second and runs out of time. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PuzzlesTest {
    private val server = BackendStandIn()

    // Robolectric marks a window visible, as Android does, only when asked: the countdown animation plays in a visible window
    @Before fun start() { System.setProperty(VISIBLE, "true"); server.start() }
    @After fun stop() { System.clearProperty(VISIBLE); server.stop() }

    @Test
    fun aSeriesCountsSolvedAndMissedPuzzlesAndEndsWithTheScore() {
        // Robolectric's media player plays any sound file it is given; the music setting is on
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val activity = startSeries()
        val nav = activity.navHostFragment.navController
        val shown = { activity.navHostFragment.childFragmentManager.primaryNavigationFragment }
        LaunchedApp.waitFor { (shown() as? PuzzlesFragment)?.view?.isShown == true }
        val puzzles = shown() as PuzzlesFragment
        // The countdown runs before the clock starts
        LaunchedApp.waitFor { !puzzles.binding.countdownAnimationView.isShown }
        val fen = { puzzles.viewModel.baseController.board.fen.substringBefore(' ') }
        val tap = { from: Square, to: Square ->
            puzzles.binding.boardView.client!!.onSquareTouched(from, null)
            puzzles.binding.boardView.client!!.onSquareTouched(to, null)
        }
        assertEquals("r1bqkbnr/pppp1ppp/2n5/4p3/2B1P3/5Q2/PPPP1PPP/RNB1K1NR", fen())
        tap(Square.F3, Square.F7)
        LaunchedApp.waitFor { fen() == "6k1/5ppp/8/8/8/8/5PPP/3R2K1" }
        tap(Square.D1, Square.D2)
        LaunchedApp.waitFor { fen() == "7k/6pp/8/8/8/8/6PP/1Q4K1" }
        assertEquals(listOf(PuzzleSolutionState.CORRECT, PuzzleSolutionState.INCORRECT, PuzzleSolutionState.PENDING),
            puzzles.viewModel.puzzles.value!!.map { it.solutionState })
        assertEquals("1", puzzles.binding.solvedCountTextView.text.toString())
        assertEquals("0", puzzles.binding.scoreTextView.text.toString())
        // The easy series lasts three minutes: time runs out on the third puzzle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.puzzles_game_end_fragment && activity.findViewById<View>(R.id.correct_puzzles_count)?.isShown == true }
        assertEquals("1/3", activity.findViewById<TextView>(R.id.correct_puzzles_count).text.toString() +
            activity.findViewById<TextView>(R.id.total_puzzles_count).text)
        assertEquals(activity.getString(R.string.game_over), activity.findViewById<TextView>(R.id.result_text_view).text.toString())
    }

    @Test
    fun anEmptyAnswerKeepsTheOptionsOpenWithANotice() {
        server.puzzles.clear()
        val activity = startSeries()
        val app = activity.application as Chess24App
        LaunchedApp.waitFor { app.inAppNotificationManager.currentNotificationLiveData.value != null }
        assertEquals(activity.getString(R.string.notification_something_went_wrong), app.inAppNotificationManager.currentNotificationLiveData.value?.message)
        assertEquals(R.id.game_options_fragment, activity.navHostFragment.navController.currentDestination?.id)
        assertEquals(activity.getString(R.string.game_options_play_button), activity.findViewById<TextView>(R.id.button_play).text.toString())
    }

    /** From home: Puzzles, then start on the game options (easy, as chosen by default) */
    private fun startSeries(): MainActivity {
        val activity = LaunchedApp.launch()
        val home = activity.findViewById<View>(R.id.play_puzzle_button)
        LaunchedApp.waitFor { home.isShown }
        home.performClick()
        LaunchedApp.waitFor { activity.findViewById<View>(R.id.button_play)?.isShown == true }
        activity.findViewById<View>(R.id.button_play).performClick()
        return activity
    }

    private companion object { const val VISIBLE = "robolectric.areWindowsMarkedVisible" }
}
