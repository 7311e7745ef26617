/*
 * Checks My games for an account that each test creates. openMyGames starts the BackendStandIn
 * server, launches the app and creates an account. It then reads the account's uuid from the SDK's
 * user state, adds a finished game on the server with that account as White or Black, and opens My
 * games. moves() reads the entries of the shown moves history list, which both tests poll. The
 * first test opens the game and steps through it with undo and redo. The second turns analysis on
 * and checks the grades, the best-move popup and the board's arrow.
 */
package com.torsaren.application.profile.my_games

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.custom_views.SwitchSmall
import com.torsaren.application.play.AnalysisBestMovePopup
import com.torsaren.application.play.AnalysisChartView
import com.torsaren.application.play.moves_history.MovesHistoryView
import app.moves.MoveListItem
import com.google.android.material.slider.Slider
import com.torsaren.sdk.analysis.MoveClassification
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A new account opens My games from its profile: the finished game the backend holds is listed, opens for review and is stepped through. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyGamesTest {
    private val server = BackendStandIn()

    /**
     * Stopping runs after every test, while starting is left to openMyGames, which each test calls
     * first.
     */
    @After fun stop() { server.stop() }

    /** A new account with a finished game (scholar's mate, the account's side given) opens My games. */
    private fun openMyGames(name: String, asBlack: Boolean = false): MainActivity {
        server.start()
        val activity = LaunchedApp.launch()
        LaunchedApp.createAccount(activity, name)
        // The wait makes sure the account is in place and the profile's my games button is visible
        // before the game is added.
        LaunchedApp.waitFor { LaunchedApp.shown(activity, R.id.my_games_button) != null }
        // first() suspends until the user state flow emits, and runBlocking holds the test thread
        // for it. The uuid tells the server which account played.
        val me = runBlocking { (activity.application as Chess24App).sdk.userManager.stateFlow.first() }.user.uuid
        // The game can be added only once the account exists, because it names that account's
        // uuid. With asBlack, the account is the second player passed.
        if (asBlack) server.addFinishedGame("someone", me) else server.addFinishedGame(me, "someone")
        LaunchedApp.shown(activity, R.id.my_games_button)!!.performClick()
        return activity
    }

    /**
     * Returns an empty list when the moves view is hidden or its list is not yet set, so wait
     * conditions can call it at any time. Only Entry items are kept.
     */
    private fun moves(activity: MainActivity) = (LaunchedApp.shown(activity, R.id.moves_history_view) as? MovesHistoryView)
        ?.movesHistoryAdapter?.differ?.currentList.orEmpty().filterIsInstance<MoveListItem.Entry>()

    @Test
    fun myGamesListsAFinishedGameAndOpensIt() {
        val activity = openMyGames("berta")
        fun shown(id: Int) = LaunchedApp.shown(activity, id)
        // White's nickname appearing marks the game row as bound.
        LaunchedApp.waitFor { shown(R.id.white_nickname_text_view) != null }
        assertEquals(activity.getString(R.string.profile_my_games), (shown(R.id.header) as TextView).text.toString())
        assertEquals("berta", (shown(R.id.white_nickname_text_view) as TextView).text.toString())
        // Twenty idle passes let the list settle before the overlap check on the fragment that
        // hosts the row.
        repeat(20) { LaunchedApp.idle() }
        var item = shown(R.id.white_nickname_text_view)!!
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(FragmentManager.findFragment<Fragment>(item).requireView()))
        // The nickname text itself need not be clickable, so the loop climbs parents until one has
        // click listeners, which finds the row that opens the game.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        // The destination is read from the container's own NavHostFragment, found by its id.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment).navController
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.play_fragment }
        assertEquals(R.id.play_fragment, nav.currentDestination?.id)
        // The review shows the result and the game's moves, the last one selected; back and forward step through them
        val selected = { moves(activity).singleOrNull { it.selected }?.text }
        // Having the final move selected and a non-empty status together show that the review has
        // loaded.
        LaunchedApp.waitFor { selected() == "Qxf7#" && (shown(R.id.status_text_view) as? TextView)?.text?.isNotEmpty() == true }
        assertEquals(listOf("e4", "e5", "Bc4", "Nc6", "Qh5", "Nf6", "Qxf7#"), moves(activity).map { it.text })
        assertEquals(activity.getString(R.string.play_result_win), (shown(R.id.status_text_view) as TextView).text.toString())
        // Null means the progress indicator is no longer shown once the result is in.
        assertEquals(null, shown(R.id.status_progress_indicator))
        // Starting at Qxf7#, two undos select Nf6 and then Qh5, and one redo returns to Nf6. Each
        // step is awaited before the next click.
        for ((button, san) in listOf(R.id.undo_button to "Nf6", R.id.undo_button to "Qh5", R.id.redo_button to "Nf6")) {
            shown(button)!!.performClick()
            LaunchedApp.waitFor { selected() == san }
            assertEquals(san, selected())
        }
    }

    /** The user, Black, lost to 3...Nf6?? 4.Qxf7#: the review's analysis grades that move alone and offers the better one. */
    @Test
    fun theAnalysisOfAFinishedGameFindsTheUsersBlunder() {
        val activity = openMyGames("carla", asBlack = true)
        LaunchedApp.waitFor { LaunchedApp.shown(activity, R.id.white_nickname_text_view) != null }
        var item = LaunchedApp.shown(activity, R.id.white_nickname_text_view)!!
        // This is the same climb to the clickable row as in the first test.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        // Seven entries means the whole game, e4 through Qxf7#, is listed before analysis is
        // switched on.
        LaunchedApp.waitFor { moves(activity).size == 7 }
        activity.findViewById<SwitchSmall>(R.id.analysis_switch).performClick()
        // Every position is evaluated in turn: the chart gets one score each (7 moves, 8 positions)
        val slider = activity.findViewById<AnalysisChartView>(R.id.analysis_chart).findViewById<Slider>(R.id.slider)
        // Pairs each classified move's text with its grade and skips UNCLASSIFIED moves.
        val graded = { moves(activity).filter { it.classification != MoveClassification.UNCLASSIFIED }.map { it.text to it.classification } }
        // The combined wait runs twice, because the chart's range and the grades can arrive on
        // separate passes.
        repeat(2) { LaunchedApp.waitFor { slider.valueTo == 7f && graded().isNotEmpty() } }
        assertEquals(7f, slider.valueTo)
        assertEquals(listOf("Nf6" to MoveClassification.BLUNDER), graded())
        // Stepped back to the blunder, the popup names it and the move the engine preferred
        LaunchedApp.shown(activity, R.id.undo_button)!!.performClick()
        val popup = activity.findViewById<AnalysisBestMovePopup>(R.id.analysis_best_move_popup)
        LaunchedApp.waitFor { popup.binding.primaryTextView.text.isNotEmpty() }
        assertTrue(popup.isShown)
        assertEquals("Nf6 is a blunder", popup.binding.secondaryTextView.text.toString())
        // Only the form of the move is checked: an optional piece letter, an optional file, an
        // optional capture, a square and an optional check, as in "Best was Nxe5" or "Best was
        // g6".
        assertTrue(popup.binding.primaryTextView.text.toString().matches(Regex("Best was [KQRBN]?[a-h]?x?[a-h][1-8]\\+?")))
        // and the board draws that move's arrow
        assertEquals(1, activity.findViewById<com.torsaren.application.board.BoardView>(R.id.board_view).arrowViewsMap.size)
    }
}
