package com.torsaren.application.profile.my_games

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import com.torsaren.application.play.moves_history.MovesHistoryView
import app.moves.MoveListItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

    @After fun stop() { server.stop() }

    @Test
    fun myGamesListsAFinishedGameAndOpensIt() {
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = LaunchedApp.shown(activity, id)
        LaunchedApp.createAccount(activity, "berta")
        LaunchedApp.waitFor { shown(R.id.my_games_button) != null }
        val me = runBlocking { (activity.application as Chess24App).sdk.userManager.stateFlow.first() }.user.uuid
        server.addFinishedGame(me, "someone")
        shown(R.id.my_games_button)!!.performClick()
        LaunchedApp.waitFor { shown(R.id.white_nickname_text_view) != null }
        assertEquals(activity.getString(R.string.profile_my_games), (shown(R.id.header) as TextView).text.toString())
        assertEquals("berta", (shown(R.id.white_nickname_text_view) as TextView).text.toString())
        var item = shown(R.id.white_nickname_text_view)!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment).navController
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.play_fragment }
        assertEquals(R.id.play_fragment, nav.currentDestination?.id)
        // The review shows the result and the game's moves, the last one selected; back and forward step through them
        val moves = { (shown(R.id.moves_history_view) as MovesHistoryView).movesHistoryAdapter.differ.currentList.filterIsInstance<MoveListItem.Entry>() }
        val selected = { moves().singleOrNull { it.selected }?.text }
        LaunchedApp.waitFor { selected() == "Qxf7#" && (shown(R.id.status_text_view) as? TextView)?.text?.isNotEmpty() == true }
        assertEquals(listOf("e4", "e5", "Bc4", "Nc6", "Qh5", "Nf6", "Qxf7#"), moves().map { it.text })
        assertEquals(activity.getString(R.string.play_result_win), (shown(R.id.status_text_view) as TextView).text.toString())
        for ((button, san) in listOf(R.id.undo_button to "Nf6", R.id.undo_button to "Qh5", R.id.redo_button to "Nf6")) {
            shown(button)!!.performClick()
            LaunchedApp.waitFor { selected() == san }
            assertEquals(san, selected())
        }
    }
}
