/*
 * Robolectric tests that open feed items against a BackendStandIn server and check what each item
 * screen does: an article's page and view count, a comment with its reply, and the answers that
 * tactics and choose-the-move puzzles send. The private helpers form one path. open selects the
 * Feed tab, scrollTo scrolls the RecyclerView until row finds a laid-out child whose texts include
 * the title, and that row is then clicked. Every test starts the shared server itself before
 * launching the app, and stop shuts it down after each test. Puzzle answers are checked through
 * the map that feedPuzzleResults returns, so a test sees both how many answers arrived and their
 * values.
 */
package com.torsaren.application.feed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.shown
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.sdk.board.Square
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A feed item opened from the Feed tab: an article's page and its comments, a tactics puzzle, a choose-the-move puzzle. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedContentTest {
    /**
     * One server per test instance; each test calls start on it before launch, and nothing else
     * starts it.
     */
    private val server = BackendStandIn()

    /**
     * Runs after every test, including failed ones, so the server is not left running into the
     * next test.
     */
    @After
    fun stop() = server.stop()

    /** The feed's row showing this title, where the list has laid it out. */
    private fun row(activity: MainActivity, title: String) =
        activity.findViewById<RecyclerView?>(R.id.recycler_view)?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { title in texts(it) } }

    /** The feed scrolled, as a user scrolls, until it lays out the row showing this title. */
    private fun scrollTo(activity: MainActivity, title: String) {
        // Looked up again on each call, since the list may not exist yet when the feed is still
        // loading.
        val list = { activity.findViewById<RecyclerView?>(R.id.recycler_view) }
        // The condition is true only once row finds the title. Otherwise it scrolls and stays
        // false: the let returns Unit, which is non-null, whenever the list has children, and the
        // whole right side is always false because of the trailing false. Each poll scrolls down
        // by 300 pixels, or by -10000 once the list can't scroll further down, which sends the
        // search back to the top. A missing or empty list is not scrolled, and the wait simply
        // polls again.
        waitFor { row(activity, title) != null || list()?.takeIf { it.childCount > 0 }?.let { it.scrollBy(0, if (it.canScrollVertically(1)) 300 else -10000) } == null && false }
    }

    /** The Feed tab, then a tap on the row showing this title (scrolled to). */
    private fun open(activity: MainActivity, title: String) {
        // Setting selectedItemId acts like tapping the Feed tab in the bottom navigation.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.graph_feed
        scrollTo(activity, title)
        // Lets layout and pending work settle before the overlap check reads view positions.
        repeat(20) { LaunchedApp.idle() }
        // overlaps must report nothing for the list's parent; the result is a list of strings, so
        // a failure shows what was reported.
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<RecyclerView>(R.id.recycler_view).parent as View))
        // The row is known to exist here because scrollTo only returns once row has found it.
        row(activity, title)!!.performClick()
    }

    @Test
    fun anArticleOpensItsPageAndCountsAView() {
        server.start()
        val activity = launch()
        open(activity, "News 9")
        // The last URL the WebView's Robolectric shadow loaded, or an empty string while no
        // WebView exists, so the wait below can test it with isNotEmpty.
        val page = { activity.findViewById<WebView?>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl }.orEmpty() }
        // Both conditions are needed: the view counter and the page load arrive separately, so
        // waiting on only one could assert against the other too early.
        waitFor { (shown(activity, R.id.views) as TextView?)?.text == "1" && page().isNotEmpty() }
        // The URL is passed as the message so that a failure prints it; the article titled "News
        // 9" is expected under the path /news/news-9.
        assertTrue(page(), page().endsWith("/news/news-9"))
        assertEquals("1", (shown(activity, R.id.views) as TextView).text)
    }

    @Test
    fun aSignedInUsersCommentAppearsWithItsReply() {
        server.start()
        val activity = launch()
        LaunchedApp.createAccount(activity, "carla")
        waitFor { shown(activity, R.id.settings_button) != null }
        open(activity, "News 9")
        waitFor { shown(activity, R.id.web_view) != null }
        shown(activity, R.id.comments)!!.performClick()
        // Each step waits first because the input and the send button may not be shown yet, for
        // example while the comment screen is opening or after a previous send.
        val write = { text: String ->
            waitFor { shown(activity, R.id.edit_text) != null }
            activity.findViewById<EditText>(R.id.edit_text).setText(text)
            waitFor { shown(activity, R.id.send_button) != null }
            shown(activity, R.id.send_button)!!.performClick()
        }
        // Returns an empty list while the comments list is missing or hidden, so the waits below
        // keep polling instead of failing.
        val rows = { activity.findViewById<RecyclerView?>(R.id.recycler_view)?.takeIf { it.isShown }?.let(::texts).orEmpty() }
        write("Nice game")
        waitFor { "Nice game" in rows() }
        assertEquals(null, shown(activity, R.id.show_comments_button)) // the spoiler notice's button goes with the comments shown
        assertNotNull((shown(activity, R.id.close_button) as ImageButton).drawable)
        repeat(300) { LaunchedApp.idle() } // after a comment the input cools down for 5 s
        // The reply goes through the same input as the first comment, via write.
        shown(activity, R.id.reply_button)!!.performClick()
        write("Agreed")
        waitFor { "Agreed" in rows() }
        // indexOf returns -1 for a missing text, so the range check fails both when either text is
        // absent and when the order is wrong; for example, rows [Nice game, Agreed] give 0 in 0
        // until 1, which passes.
        assertTrue(rows().toString(), rows().indexOf("Nice game") in 0 until rows().indexOf("Agreed"))
        repeat(20) { LaunchedApp.idle() }
        // Checks the comment input's container for overlaps once the reply has settled.
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<View>(R.id.comment_input).parent as View))
    }

    @Test
    fun aSolvedTacticsPuzzleSendsItsAnswer() {
        server.start()
        val activity = launch()
        open(activity, "Back rank")
        val board = { activity.findViewById<com.torsaren.application.board.BoardView?>(R.id.board_view) }
        // A hidden hint button counts as alpha 0f, so the wait keeps going until the hint is shown
        // at full alpha 1f alongside the board.
        waitFor { board()?.isShown == true && (shown(activity, R.id.hint_button)?.alpha ?: 0f) == 1f }
        // The confetti animation view's id is passed to overlaps together with the board's parent.
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(board()!!.parent as View, R.id.confetti_animation_view))
        // Two touches through the board's client make one move, here from D1 to D8.
        board()!!.client!!.onSquareTouched(Square.D1, null)
        board()!!.client!!.onSquareTouched(Square.D8, null)
        // Waits until the server has recorded at least one result under 120, since the answer is
        // sent in the background.
        waitFor { server.feedPuzzleResults(120).isNotEmpty() }
        // Exactly one result, and it is true.
        assertEquals(listOf(true), server.feedPuzzleResults(120).values.toList())
    }

    @Test
    fun aTacticsPuzzleRestartedAfterAMissSendsOnlyItsFirstAnswer() {
        server.start()
        val activity = launch()
        open(activity, "Back rank")
        val board = { activity.findViewById<com.torsaren.application.board.BoardView?>(R.id.board_view) }
        // Null while no hint button is shown; the waits below compare the alpha exactly with 1f
        // and 0.32f.
        val hint = { shown(activity, R.id.hint_button)?.alpha }
        waitFor { board()?.isShown == true && hint() == 1f }
        board()!!.client!!.onSquareTouched(Square.D1, null)
        // D1 to D2 is a different move from the one the solved test plays.
        board()!!.client!!.onSquareTouched(Square.D2, null)
        // After this move the hint dims from 1f to 0.32f and the server records a result.
        waitFor { hint() == 0.32f && server.feedPuzzleResults(120).isNotEmpty() }
        shown(activity, R.id.restart_button)!!.performClick()
        // The hint is back at full alpha 1f after the restart, so the board is ready for a new
        // try.
        waitFor { hint() == 1f }
        board()!!.client!!.onSquareTouched(Square.D1, null)
        board()!!.client!!.onSquareTouched(Square.D8, null)
        waitFor { hint() == 0.32f }
        // Leaves time for any second send to arrive before the map is read.
        repeat(50) { LaunchedApp.idle() }
        // Only the first answer, false, is recorded; solving after the restart sends nothing.
        assertEquals(listOf(false), server.feedPuzzleResults(120).values.toList())
    }

    @Test
    fun aChooseTheMoveItemJudgesItsAnswers() {
        server.start()
        val activity = launch()
        open(activity, "White to move")
        // Each child of the answers container is cast to Button; the list is empty while the
        // container is hidden or missing.
        val answers = { (shown(activity, R.id.answers_container) as ViewGroup?)?.let { c -> (0 until c.childCount).map { c.getChildAt(it) as Button } }.orEmpty() }
        val summary = { (shown(activity, R.id.summary) as TextView?)?.text?.toString() }
        waitFor { answers().size == 3 && shown(activity, R.id.board_view) != null }
        // The order is the order of the container's children.
        assertEquals(listOf("Rd8#", "h3", "Kf1"), answers().map { it.text.toString() })
        // Index 1 is "h3", which the summary then judges incorrect.
        answers()[1].performClick()
        // The choose-the-move item's result is read from the map that feedPuzzleResults returns
        // for 122.
        waitFor { summary() == "Incorrect" && server.feedPuzzleResults(122).isNotEmpty() }
        assertEquals(listOf(false), server.feedPuzzleResults(122).values.toList())
        // Back in the feed the item's board is dimmed as answered; opened again, the right answer shows as right and sends nothing
        activity.onBackPressedDispatcher.onBackPressed()
        // The alpha of the chessboard inside the feed row titled "White to move", or null while
        // that row is not laid out.
        val board = { row(activity, "White to move")?.findViewById<View>(R.id.chessboard)?.alpha }
        // Scrolling only starts once navigation is back on the feed fragment, so the search runs
        // in the feed's own list.
        waitFor { activity.navHostFragment.navController.currentDestination?.id == R.id.feed_fragment }
        // scrollTo runs again on each poll, since the rebuilt feed may lay the row out before it
        // draws the dimmed board.
        waitFor { scrollTo(activity, "White to move"); board() == 0.32f }
        assertEquals(0.32f, board())
        repeat(20) { LaunchedApp.idle() }
        open(activity, "White to move")
        waitFor { answers().size == 3 }
        // Index 0 is "Rd8#", the answer judged correct.
        answers()[0].performClick()
        waitFor { summary() == "Correct!" }
        repeat(50) { LaunchedApp.idle() }
        assertEquals("Correct!", summary())
        // The map still holds only the first answer, false; the second opening adds nothing.
        assertEquals(listOf(false), server.feedPuzzleResults(122).values.toList())
    }

    @Test
    fun theHintEndsAChooseTheMoveItemAsFailed() {
        server.start()
        val activity = launch()
        open(activity, "White to move")
        val hint = { shown(activity, R.id.hint_button) }
        val summary = { (shown(activity, R.id.summary) as TextView?)?.text?.toString() }
        // Waits for an enabled hint and all three answers, so the tap lands on a ready item.
        waitFor { hint()?.isEnabled == true && (shown(activity, R.id.answers_container) as ViewGroup?)?.childCount == 3 }
        // A tap on the hint ends the item as failed, with no answer chosen.
        hint()!!.performClick()
        waitFor { summary() == "Incorrect" && server.feedPuzzleResults(122).isNotEmpty() }
        // The answers take no more taps; the result is sent once
        (shown(activity, R.id.answers_container) as ViewGroup).getChildAt(0).performClick()
        repeat(50) { LaunchedApp.idle() }
        assertEquals("Incorrect", summary())
        // The hint stays disabled once the item has ended.
        assertEquals(false, hint()!!.isEnabled)
        assertEquals(listOf(false), server.feedPuzzleResults(122).values.toList())
    }
}
