package com.torsaren.application.play

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.moves.MoveListItem
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.play.moves_history.MovesHistoryView
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.GameControllerState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A running game opened by its link c24://game/<id>, or from My games' active list: the app rejoins it with its moves and plays on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResumeGameTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, and stop()
     * shuts it down after the test.
     */
    private val server = BackendStandIn()

    @After fun stop() { server.stop() }

    @Test
    fun runningGameResumesFromItsLink() {
        server.start()
        LaunchedApp.prepare()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor { activity.findViewById<android.view.View>(R.id.play_online_button)?.isShown == true }
        // The uuid comes from the first value of the user state flow. The first player passed to
        // addRunningGame plays white: here that is the user, who is to move after e4 e5.
        val me = runBlocking { (activity.application as Chess24App).sdk.userManager.stateFlow.first() }.user.uuid
        val id = server.addRunningGame(me, "rival", listOf("e2e4", "e7e5"))
        // The link reaches the running activity as a new intent, not through a fresh launch.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("c24://game/$id")))
        val nav = activity.navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.play_fragment }
        // The view model is scoped to the graph_play back-stack entry, so this is the same
        // instance the play screen uses.
        val model = ViewModelProvider(nav.getBackStackEntry(R.id.graph_play))[PlayViewModel::class.java]
        // This is re-read on every call. It keeps only Entry items of the adapter's current list,
        // as their text, so other item kinds never count as moves.
        val moves = { activity.findViewById<MovesHistoryView>(R.id.moves_history_view).movesHistoryAdapter.differ.currentList
            .filterIsInstance<MoveListItem.Entry>().map { it.text } }
        // Both conditions must hold before the assertion, because PLAYING alone does not show that
        // the list holds the two earlier moves.
        waitFor { model.gameController?.state == GameControllerState.PLAYING && moves().size == 2 }
        assertEquals(listOf("e4", "e5"), moves())
        // White to move: the user's move reaches the game on the server
        listOf("g1", "f3").forEach { model.updateHandPosition(Square.parse(it), null); LaunchedApp.idle() }
        // Three moves on the server and three entries shown mean the move reached the server and
        // the list shows it.
        waitFor { server.games().single().movesCount == 3 && moves().size == 3 }
        assertEquals(listOf("e4", "e5", "Nf3"), moves())
        assertEquals(3, server.games().single().movesCount)
    }

    @Test
    fun runningGameResumesFromTheActiveGamesList() {
        server.start()
        val activity = LaunchedApp.launch()
        fun shown(id: Int) = LaunchedApp.shown(activity, id)
        LaunchedApp.createAccount(activity, "carl")
        waitFor { shown(R.id.my_games_button) != null }
        val me = runBlocking { (activity.application as Chess24App).sdk.userManager.stateFlow.first() }.user.uuid
        // Here the rival is the first player and the user the second, which is why the user is
        // expected to play BLACK below.
        server.addRunningGame("rival", me, listOf("e2e4"))
        shown(R.id.my_games_button)!!.performClick()
        // The expected text is built from the same plural resource with quantity 1, so the check
        // follows the resource's wording.
        val oneActive = activity.resources.getQuantityString(R.plurals.profile_my_games_count, 1, 1)
        waitFor { (shown(R.id.active_games_count_text_view) as? TextView)?.text == oneActive }
        shown(R.id.active_games_button)!!.performClick()
        waitFor { (shown(R.id.header) as? TextView)?.text == activity.getString(R.string.profile_my_games_active) && shown(R.id.black_nickname_text_view) != null }
        var item = shown(R.id.black_nickname_text_view)!!
        // The nickname view itself need not be clickable, so its parents are walked up until one
        // with a click listener is found.
        while (!item.hasOnClickListeners()) item = item.parent as android.view.View
        item.performClick()
        val nav = activity.navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.play_fragment }
        val model = ViewModelProvider(nav.getBackStackEntry(R.id.graph_play))[PlayViewModel::class.java]
        waitFor { model.gameController?.state == GameControllerState.PLAYING }
        assertEquals(GameType.ONLINE_JOIN_SESSION, model.gameType)
        assertEquals(GameControllerState.PLAYING, model.gameController!!.state)
        assertEquals(com.torsaren.sdk.board.PieceColor.BLACK, model.game!!.playingAs)
    }
}
