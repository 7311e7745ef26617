/*
 * Robolectric tests of the feed list itself against a BackendStandIn server: which items it lists,
 * how a tactics row orients its board, and what a like does for a signed-in user and for a guest.
 * Each test starts the server, launches the app and selects the Feed tab through the bottom
 * navigation. The top-level texts function flattens a view tree into its TextView strings in child
 * order, and FeedContentTest uses it too.
 */
package com.torsaren.application.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.R
import com.torsaren.application.board.BoardView
import com.torsaren.sdk.board.PieceColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** The user opens the Feed tab and reads the backend's newest items in its list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedTest {
    /**
     * One server per test instance, stopped after each test.
     */
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun theFeedTabListsTheNewestItems() {
        server.start()
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_feed
        // Kept outside the wait so that the assertions see the rows from the last poll.
        var rows = emptyList<String>()
        waitFor {
            // Read again on every poll; an empty list stands for a feed that is missing or not yet
            // loaded.
            rows = activity.findViewById<RecyclerView?>(R.id.recycler_view)?.let(::texts).orEmpty()
            "News 9" in rows
        }
        // The wait only guaranteed "News 9"; "News 8" is checked here, with the rows as the
        // failure message.
        assertTrue(rows.toString(), "News 9" in rows && "News 8" in rows)
        repeat(20) { LaunchedApp.idle() }
        // Checks the list's container for overlaps after the 20 idles have let layout settle.
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<View>(R.id.recycler_view).parent as View))
        // A row's header (author, time) and footer (likes, comments, views) place their parts too
        listOf(R.id.header, R.id.footer).forEach { assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById(it))) }
    }

    @Test
    fun aTacticsRowShowsItsBoardFromThePlayersSide() {
        server.start()
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_feed
        val list = { activity.findViewById<RecyclerView?>(R.id.recycler_view) }
        val row = { list()?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { "Back rank" in texts(it) } } }
        // Scrolls down 300 pixels per poll while the row is missing, and the run block always
        // returns false, so only a found row ends the wait; unlike scrollTo in FeedContentTest, it
        // never jumps back up.
        waitFor { row() != null || run { list()?.takeIf { it.childCount > 0 }?.scrollBy(0, 300); false } }
        // Black is to move in the puzzle's position; the player answers as White
        assertEquals(PieceColor.WHITE, row()!!.findViewById<BoardView>(R.id.chessboard).perspectiveColor)
    }

    @Test
    fun aSignedInUsersLikeCountsUpAndBack() {
        server.start()
        val activity = launch()
        LaunchedApp.createAccount(activity, "fiona")
        waitFor { LaunchedApp.shown(activity, R.id.settings_button) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_feed
        val like = { LaunchedApp.shown(activity, R.id.like_button) as TextView? }
        // Waits on the first like button shown, so that its count has loaded as "0" before the
        // tap.
        waitFor { like()?.text == "0" }
        like()!!.performClick()
        waitFor { like()?.text == "1" }
        // Leaves time for any later server response that could change the count, then checks that
        // it still reads "1".
        repeat(50) { LaunchedApp.idle() }
        assertEquals("1", like()?.text)
        // A second tap on the same button takes the like back.
        like()!!.performClick()
        waitFor { like()?.text == "0" }
        repeat(50) { LaunchedApp.idle() }
        assertEquals("0", like()?.text)
    }

    @Test
    fun aGuestWhoLikesAnItemIsAskedToSignIn() {
        server.start()
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_feed
        // No account is created here, so the tap is made as a guest.
        waitFor { activity.findViewById<View?>(R.id.like_button)?.isShown == true }
        activity.findViewById<View>(R.id.like_button).performClick()
        // Reads the current destination of the nav controller hosted in fragment_container_view on
        // every call.
        val destination = { Navigation.findNavController(activity, R.id.fragment_container_view).currentDestination?.id }
        waitFor { destination() == R.id.create_account_or_sign_in_fragment }
        assertEquals(R.id.create_account_or_sign_in_fragment, destination())
    }
}

/** The texts a list's rows show, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
