/*
 * Starts from the Tournaments tab and opens the live tournament's details, then checks what hangs
 * off them. It covers round tabs and their games, the standings order, and a broadcast starting
 * BroadcastVideoActivity with its video id. It also covers a round's game on the play screen with
 * its moves and result, engine lines arriving over the broadcast socket, and the live update of
 * the running-game count. openDetails is the shared entry and returns once the broadcast list has
 * rows. openGame builds on it and returns a lambda that re-reads the move list on every call.
 * items flattens nested lists and pager pages so rows can be matched by their texts.
 */
package com.torsaren.application.broadcast

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.custom_views.SwitchSmall
import com.torsaren.application.play.moves_history.MovesHistoryView
import app.moves.MoveListItem
import app.broadcast.BroadcastVideoActivityArgs
import com.torsaren.application.feed.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From a live tournament's details the user opens its rounds and games, then its standings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TournamentRoundsTest {
    private val server = BackendStandIn()

    @After
    fun stop() { server.stop(); FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(emptyMap()) }

    private fun openDetails(): MainActivity {
        server.start()
        val activity = launch()
        // Setting the selected item id switches the bottom navigation to the tournaments graph, as
        // a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_tournaments
        val list = { activity.findViewById<RecyclerView?>(R.id.recycler_view) }
        waitFor { list()?.let(::texts).orEmpty().contains("Stand-in Open") }
        // The outer list's rows are sections, and the one whose texts include "Live" holds a
        // nested recycler_view. Its first child, the live tournament, is tapped next. first throws
        // if no section says Live.
        val live = list()!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { "Live" in texts(it) } } as ViewGroup
        live.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        // The details take taps once laid out: the broadcasts are listed then
        waitFor { (activity.findViewById<RecyclerView?>(R.id.broadcast_recycler_view)?.childCount ?: 0) > 0 }
        return activity
    }

    @Test
    fun theGamesButtonShowsTheRoundsWithTheirGames() {
        val activity = openDetails()
        activity.findViewById<android.view.View>(R.id.games_button).performClick()
        val shown = { activity.findViewById<android.view.View?>(R.id.view_pager)?.let(::texts).orEmpty() }
        waitFor { "Boris Kral" in shown() }
        // The shown texts are the assertion message, so a failure prints what the pager actually
        // held.
        assertTrue(shown().toString(), listOf("Boris Kral", "Carla Diaz", "Dev Patel", "Anna Berg").all { it in shown() })
        // The rounds' tabs are named
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Each tab's name lives in its custom view's text1; the !! fails the test if a tab has no
        // custom view.
        assertEquals(listOf("Round 1", "Round 2", "Round 3"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(android.R.id.text1).text.toString() })
        // Once the games are loaded the pages' loading indicator is gone
        val page = { LaunchedApp.overlaps(activity.findViewById<android.view.View>(R.id.view_pager).parent as android.view.View) }
        assertEquals(emptyList<String>(), page())
        // After the tap, the wait for score_or_versus ensures game rows exist before the same
        // overlap check runs again.
        activity.findViewById<android.view.View>(R.id.button).performClick()
        waitFor { LaunchedApp.shown(activity, R.id.score_or_versus) != null }
        assertEquals(emptyList<String>(), page())
    }

    @Test
    fun standingsListThePlayersByPoints() {
        val activity = openDetails()
        activity.findViewById<android.view.View>(R.id.standings_container).performClick()
        // Only texts that are one of the four NAMES are kept, in list order, so the assertion
        // tests the ranking with Anna Berg first and Boris Kral last.
        val names = { activity.findViewById<RecyclerView?>(R.id.recycler_view)?.let(::texts).orEmpty().filter { it in NAMES } }
        waitFor { names().size == 4 }
        assertEquals(listOf("Anna Berg", "Carla Diaz", "Dev Patel", "Boris Kral"), names())
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<android.view.View>(R.id.recycler_view).parent as android.view.View))
    }

    @Test
    fun aBroadcastOfTheTournamentStartsTheVideoWithItsId() {
        val activity = openDetails()
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<android.view.View>(R.id.tournament_title).parent as android.view.View))
        activity.findViewById<RecyclerView>(R.id.broadcast_recycler_view).getChildAt(0).performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept in started the moment
        // one appears.
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(BroadcastVideoActivity::class.java.name, started?.component?.className)
        // The video id is decoded from the intent's extras with the generated args class.
        assertEquals("stand-in-video", BroadcastVideoActivityArgs.fromBundle(started!!.extras!!).videoId)
        // Robolectric only records the started intent, so the video activity is built and set up
        // from that same intent here.
        val video = Robolectric.buildActivity(BroadcastVideoActivity::class.java, started).setup().get()
        listOf(R.id.close_button, R.id.enter_pip_button).forEach { assertNotNull(video.findViewById<ImageButton>(it).drawable) }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(video.findViewById(android.R.id.content)))
    }

    /** A game of the second round (or of the round on [page]), by its two players, on the play screen once its [last] move shows; the move list's texts. */
    private fun openGame(activity: MainActivity, white: String, black: String, last: String, page: Int? = null): () -> List<String> {
        activity.findViewById<android.view.View>(R.id.games_button).performClick()
        // With a page given, this waits for the pager, then moves it there. Without one the pager
        // keeps the page it opened on, which the KDoc says is the second round.
        page?.let { waitFor { activity.findViewById<ViewPager2?>(R.id.view_pager) != null }; activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = it }
        // A row counts only when it is clickable and names both players, whatever their order in
        // it.
        val items = { activity.findViewById<ViewGroup?>(R.id.view_pager)?.let(::items).orEmpty().filter { it.hasOnClickListeners() && white in texts(it) && black in texts(it) } }
        waitFor { items().isNotEmpty() }
        items().first().performClick()
        val moves = { activity.findViewById<android.view.View?>(R.id.moves_history_view)?.let(::texts).orEmpty() }
        // Waiting for the last move means the move list is complete before the lambda is handed
        // back.
        waitFor { last in moves() }
        return moves
    }

    @Test
    fun aRoundsGameOpensOnThePlayScreenWithItsMoves() {
        val moves = openGame(openDetails(), "Boris Kral", "Carla Diaz", "Nf3")
        // Filtering to these three drops every other text but keeps order, so the moves must
        // appear as e4, e5, Nf3.
        assertEquals(listOf("e4", "e5", "Nf3"), moves().filter { it in setOf("e4", "e5", "Nf3") })
    }

    @Test
    fun aWatchedGamesEndShowsItsResultOnTheBoard() {
        val activity = openDetails()
        openGame(activity, "Anna Berg", "Boris Kral", "Qxf7#", page = 0)
        val status = { LaunchedApp.shown(activity, R.id.status_text_view) as TextView? }
        waitFor { status()?.text?.toString() == activity.getString(R.string.play_result_white_won) }
        assertEquals(activity.getString(R.string.play_result_white_won), status()!!.text.toString())
        assertEquals(R.id.play_fragment, activity.navHostFragment.navController.currentDestination?.id)
        // A watched game offers no rematch, so rematch_button must not be shown.
        assertEquals(null, LaunchedApp.shown(activity, R.id.rematch_button))
    }

    @Test
    fun analysisOfARoundsGameShowsTheEngineLinesFromTheSocket() {
        // One analysis per ad: the grant below is exactly what the second switch tap spends.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("analysis_for_watching_ad" to "1",
            "ad_config" to """{"analysis_rewarded_video":{"provider":"admob","placement":"rewarded-unit"}}"""))
        val activity = openDetails()
        openGame(activity, "Dev Patel", "Anna Berg", "Nf6")
        // No analyses left: the unlock sheet's ad grants one, which the switch then spends
        activity.findViewById<SwitchSmall>(R.id.analysis_switch).performClick()
        waitFor { LaunchedApp.shown(activity, R.id.watch_ad_button) != null }
        activity.findViewById<android.view.View>(R.id.watch_ad_button).performClick()
        waitFor { LaunchedApp.shown(activity, R.id.watch_ad_button) == null }
        activity.findViewById<SwitchSmall>(R.id.analysis_switch).performClick()
        // The stand-in's engine answers over the broadcast socket: its name and depth, and White's best line after 1.d4 Nf6
        val engine = activity.findViewById<android.widget.TextView>(R.id.engine_text_view)
        waitFor { engine.text.contains("Stockfish") }
        assertTrue(engine.text.toString(), engine.text.contains("Stockfish"))
        val line = activity.findViewById<MovesHistoryView>(R.id.engine_lines_1)
        // The line's moves ("..." stands before a first move of Black)
        val moves = { line.movesHistoryAdapter.differ.currentList.filterIsInstance<MoveListItem.Entry>().map { it.text }.filter { it != "..." } }
        waitFor { moves().size >= 2 }
        // Any of these first moves is accepted for White's line.
        assertTrue(moves().toString(), moves().first() in setOf("c4", "Nf3", "Bg5", "Nc3", "Bf4"))
        // One move back (1.d4): the engine's line for Black, whose position the stand-in searched colour-flipped
        items(activity.findViewById(R.id.moves_history_view)).first { texts(it) == listOf("d4") }.performClick()
        waitFor { moves().firstOrNull() in setOf("Nf6", "d5", "e6") }
        assertTrue(moves().toString(), moves().first() in setOf("Nf6", "d5", "e6"))
    }

    @Test
    fun aLiveUpdateChangesTheRunningGamesTheDetailsShow() {
        val activity = openDetails()
        // Of six games two run; the stand-in's live update finishes one of them
        val active = { activity.findViewById<android.widget.TextView>(R.id.active_count).text.toString() }
        // Two of the six games start running, and the live update ends one, so the count settles
        // at "1" against "/6".
        waitFor { active() == "1" }
        assertEquals("1", active())
        assertEquals("/6", activity.findViewById<android.widget.TextView>(R.id.total_count).text.toString())
    }

    /** The item views of every list under [view] (the pager's pages too). */
    private fun items(view: ViewGroup): List<android.view.View> = (0 until view.childCount).map { view.getChildAt(it) }.flatMap {
        (if (view is RecyclerView) listOf(it) else emptyList()) + ((it as? ViewGroup)?.let(::items) ?: emptyList())
    }

    private companion object {
        /**
         * The standings filter uses these names to ignore every other text in the list.
         */
        val NAMES = setOf("Anna Berg", "Boris Kral", "Carla Diaz", "Dev Patel")
    }
}
