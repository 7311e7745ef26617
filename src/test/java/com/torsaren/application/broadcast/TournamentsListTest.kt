package com.torsaren.application.broadcast

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.R
import com.torsaren.application.feed.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** The user opens the Tournaments tab: the broadcast socket's live and upcoming tournaments are listed, the finished ones a tap away. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TournamentsListTest {
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun theTournamentsTabListsLiveAndUpcomingThenFinishedTournaments() {
        server.start()
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_tournaments
        // rows re-reads the list on every call, so waits and assertions see its current contents.
        val rows = { activity.findViewById<RecyclerView?>(R.id.recycler_view)?.let(::texts).orEmpty() }
        waitFor { "Stand-in Open" in rows() && "Stand-in Cup" in rows() }
        // The rows are the failure message, so a mismatch prints what was listed.
        assertTrue(rows().toString(), "Stand-in Open" in rows() && "Stand-in Cup" in rows() && "Stand-in Masters" !in rows())
        // Five idle passes let the list settle before its container is checked for overlaps.
        repeat(5) { LaunchedApp.idle() }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<View>(R.id.refresh_container).parent as View))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Finished events" in texts(it) }.performClick()
        waitFor { "Stand-in Masters" in rows() }
        assertEquals(listOf("Stand-in Masters"), rows().filter { it.startsWith("Stand-in") })
    }

    @Test
    fun tappingALiveTournamentOpensItsDetails() {
        server.start()
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_tournaments
        val list = { activity.findViewById<RecyclerView?>(R.id.recycler_view) }
        waitFor { list()?.let(::texts).orEmpty().contains("Stand-in Open") }
        // The section whose texts include "Live" holds a nested list whose first child is the live
        // tournament.
        val live = list()!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { "Live" in texts(it) } } as ViewGroup
        live.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        // Gives null until the title view exists and is shown, so the wait cannot pass on a hidden
        // view.
        val title = { activity.findViewById<TextView?>(R.id.tournament_title)?.takeIf { it.isShown }?.text?.toString() }
        waitFor { title() == "Stand-in Open" }
        assertEquals("Stand-in Open", title())
    }
}
