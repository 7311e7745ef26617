/*
 * Tests the openings trainer from end to end under Robolectric, against a BackendStandIn server
 * that is started before each test and stopped after it. The activity is launched lazily on first
 * use, so the server is already running by then. tapOpening goes from home to the openings list
 * and taps a named row, and row() scrolls the RecyclerView until that row is laid out. The first
 * test turns on quick testing, picks hard, plays a wrong move, then plays a line as each colour by
 * touching squares through the board's client, and checks the finish screen and the list icon. The
 * second test checks that a guest is sent to sign in.
 */
package com.torsaren.application.play.openings

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.torsaren.application.Chess24App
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From home the user opens the openings list, picks an opening, trains it to its end and sees it completed in the list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OpeningsTrainerTest {
    private val server = BackendStandIn()

    @Before
    fun start() { server.start() }

    @After
    fun stop() = server.stop()

    private val activity by lazy { LaunchedApp.launch() }
    /**
     * Both values are getters that are read again on every use, so they follow the current screen
     * instead of keeping a view from an earlier one.
     */
    private val nav get() = activity.navHostFragment.navController
    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view)
    /** The row of that name, scrolled to as a user would: the list lays out the rows the screen has room for. */
    private fun row(name: String): View {
        // The search is bounded to twenty tries of half a screen each. With a 1000 px tall list,
        // that covers about 10 000 px before NoSuchElementException is thrown.
        repeat(20) {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.name).text == name }?.let { return it }
            list.scrollBy(0, list.height / 2)
            // Idling lets the RecyclerView bind the rows just scrolled into view before the next
            // search.
            LaunchedApp.idle()
        }
        // This is reached only after all twenty passes miss, and the missing name is the message.
        throw NoSuchElementException(name)
    }

    /** Opens the list from home and taps the (first) opening of that name. */
    private fun tapOpening(name: String) {
        val button = activity.findViewById<View>(R.id.openings_trainer_button)
        LaunchedApp.waitFor { button.isShown }
        button.performClick()
        // The wait needs both an item count and laid-out children, since the adapter can be filled
        // before any row view exists.
        LaunchedApp.waitFor { (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0 }
        row(name).performClick()
    }

    @Test
    fun anOpeningTrainedToItsEndShowsCompletedInTheList() {
        // The tester menu's quick testing: one line per colour instead of three
        (activity.application as Chess24App).sharedPrefs.prefs.edit().putBoolean("openings_trainer_quick_testing", true).commit()
        tapOpening("Caro-Kann Defense")
        // The options open as a bottom sheet, and its start button being shown marks it as ready.
        LaunchedApp.waitFor { activity.findViewById<View>(R.id.button_start)?.isShown == true }
        assertEquals(R.id.openings_trainer_options_fragment, nav.currentDestination?.id)
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById(R.id.design_bottom_sheet)))
        activity.findViewById<OpeningsTrainerDifficultyButton>(R.id.difficulty_button_hard).performClick()
        val hard = activity.getString(R.string.openings_trainer_difficulty_description_hard)
        // The description switching to the hard text confirms that the tap was applied before the
        // training starts.
        LaunchedApp.waitFor { activity.findViewById<TextView>(R.id.difficulty_description).text.toString() == hard }
        activity.findViewById<View>(R.id.button_start).performClick()
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.openings_trainer_fragment && activity.findViewById<BoardView>(R.id.board_view)?.isShown == true }
        // The options sheet closed as the trainer opened
        assertEquals(null, LaunchedApp.shown(activity, R.id.button_start))
        // The primary navigation fragment is the trainer, whose view model gives direct access to
        // the board's FEN.
        val trainer = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as OpeningsTrainerFragment
        assertNotNull(activity.findViewById<ImageButton>(R.id.close_button).drawable)
        val board = activity.findViewById<BoardView>(R.id.board_view)
        // The FEN is read fresh on every call, because the position changes as moves are played
        // and answered.
        val fen = { trainer.viewModel.gameController.board.fen }
        // Plays a UCI move as two square touches. For "e2e4", the first two characters become
        // Square.E2 and the rest become Square.E4.
        val play = { uci: String ->
            board.client!!.onSquareTouched(Square.valueOf(uci.substring(0, 2).uppercase()), null)
            board.client!!.onSquareTouched(Square.valueOf(uci.substring(2).uppercase()), null)
        }
        // A move off the line is taken back
        val start = fen()
        // A move off the line; after 60 idle passes the FEN must be back to the starting one.
        play("d2d4")
        repeat(60) { LaunchedApp.idle() }
        assertEquals(start, fen())
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(trainer.requireView(), R.id.puzzle_border))
        // The line as White, then as Black; each move is answered by the line's next one
        val line = "e2e4,c7c6,d2d4,d7d5,e4e5,c8f5,c2c3,e7e6,f1e2".split(',')
        // White's moves are the even indices (e2e4, d2d4, e4e5, c2c3, f1e2) and Black's are the
        // odd ones (c7c6, d7d5, c8f5, e7e6).
        for ((side, moves) in listOf("w" to line.filterIndexed { i, _ -> i % 2 == 0 }, "b" to line.filterIndexed { i, _ -> i % 2 == 1 })) {
            moves.forEachIndexed { n, uci ->
                repeat(3) { LaunchedApp.waitFor { fen().split(' ').let { it[1] == side && it[5] == "${n + 1}" } } }
                play(uci)
            }
        }
        // The wrong move keeps HARD from counting as EXPERT
        val solved = { activity.findViewById<TextView>(R.id.difficulty_text)?.text?.toString() }
        // The result screen's difficulty text is awaited three times over before being compared.
        repeat(3) { LaunchedApp.waitFor { solved() != null } }
        assertEquals(activity.getString(R.string.puzzles_difficulty_hard), solved())
        repeat(40) { LaunchedApp.idle() }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById<View>(R.id.finish_button).parent as View, R.id.animation))
        activity.findViewById<View>(R.id.finish_button).performClick()
        // Finishing returns to the list, where the Caro-Kann row must show its secondary icon.
        // row() is retried inside waitFor while the list rebinds.
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.openings_trainer_list_fragment && row("Caro-Kann Defense").findViewById<View>(R.id.icon_secondary).isShown }
        val icon = row("Caro-Kann Defense").findViewById<ImageView>(R.id.icon_secondary)
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(FragmentManager.findFragment<Fragment>(list).requireView()))
        // The icon's source resource id tells which difficulty was stored, and it must be the hard
        // icon that matches the result above.
        assertEquals(R.drawable.icon_opening_difficulty_hard, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aGuestTappingAPremiumOpeningIsAskedToSignIn() {
        // No account is created in this test, so the app is used as a guest.
        tapOpening("Italian Game")
        LaunchedApp.waitFor { nav.currentDestination?.id == R.id.create_account_or_sign_in_fragment }
        assertEquals(R.id.create_account_or_sign_in_fragment, nav.currentDestination?.id)
    }
}
