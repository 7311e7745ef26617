/*
 * Plays a game against the computer with analysis switched on and checks the rewarded-ad unlock. A
 * new user has 0 analyses left, and watching the ad sets the count from remote config's
 * analysis_for_watching_ad. Switching analysis on spends one, after which the engine's line and
 * score show without overlapping views. Setup seeds remote config before each launch. Teardown
 * cancels the engine, drains the looper, stops the server and resets remote config and the ad
 * no-fill flag, so no value carries into the next test. A failed ad load leaves the count at 0,
 * and the sheet's unlimited option leads into graph_subscribe.
 */
package com.torsaren.application.analysis

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.play.moves_history.MovesHistoryView
import com.torsaren.application.custom_views.SwitchSmall
import com.torsaren.sdk.board.BestMoveProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** Analysis in a game against the computer, and unlocking it by watching a rewarded ad. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalysisTest {
    private val server = BackendStandIn()

    @Before fun start() {
        server.start()
        // analysis_for_watching_ad "3" is why one watched ad moves the count from 0 to 3 below.
        // ad_config routes the analysis_rewarded_video placement to the admob provider.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("analysis_for_watching_ad" to "3",
            "ad_config" to """{"analysis_rewarded_video":{"provider":"admob","placement":"rewarded-unit"}}"""))
    }
    /**
     * The analysis is cancelled and the main looper idled ten times before the server stops, so
     * queued engine work runs while the backend is still up. Remote config and the no-fill flag
     * are static and outlive the test, hence the reset.
     */
    @After fun stop() { BestMoveProvider.cancelAnalysis(); repeat(10) { LaunchedApp.idle() }; server.stop(); FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(emptyMap()); RewardedAd.setNoFillForTest(false) }

    /** From home into a game against the computer as White, then the analysis switch. */
    private fun switchAnalysisOnInAGame(): MainActivity {
        val activity = LaunchedApp.launch()
        LaunchedApp.playComputerAsWhite(activity)
        activity.findViewById<SwitchSmall>(R.id.analysis_switch).performClick()
        return activity
    }

    /**
     * Reads the count from the stored user preferences; the !! fails the test if those preferences
     * were never loaded.
     */
    private fun analysesLeft(activity: MainActivity) = (activity.application as Chess24App).sharedPrefs.userPreferences!!.analysisRewardLimitLeft

    @Test
    fun analysisShowsEngineLinesAndAnEvaluation() {
        val activity = switchAnalysisOnInAGame()
        // A new user has no analyses left: the unlock sheet offers the ad, which grants 3
        LaunchedApp.waitFor { LaunchedApp.shown(activity, R.id.watch_ad_button) != null }
        assertEquals(0, analysesLeft(activity))
        // Twenty idle passes let the bottom sheet finish laying out before it is checked for
        // overlaps.
        repeat(20) { LaunchedApp.idle() }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById(R.id.design_bottom_sheet)))
        activity.findViewById<View>(R.id.watch_ad_button).performClick()
        LaunchedApp.waitFor { LaunchedApp.shown(activity, R.id.watch_ad_button) == null }
        assertEquals(3, analysesLeft(activity))
        // Switched on again, the engine analyses the start position: one analysis is spent
        activity.findViewById<SwitchSmall>(R.id.analysis_switch).performClick()
        val engine = activity.findViewById<TextView>(R.id.engine_text_view)
        // The engine text only mentions depth once analysis output has arrived; the match ignores
        // case.
        LaunchedApp.waitFor { engine.text?.contains("depth", true) == true }
        // Three granted by the ad minus the one this analysis spent leaves 2.
        assertEquals(2, analysesLeft(activity))
        // The best line: its moves and its evaluation in pawns, e.g. "+0.25"
        val line = activity.findViewById<MovesHistoryView>(R.id.engine_lines_1)
        // The score view is looked up only once the best line's adapter holds at least two items.
        LaunchedApp.waitFor { line.movesHistoryAdapter.itemCount >= 2 }
        assertTrue(line.movesHistoryAdapter.itemCount >= 2)
        val score = line.findViewById<TextView>(R.id.analysis_score_text_view)
        // The engine lines unfold from the analysis status row
        activity.findViewById<View>(R.id.analysis_status_view).findViewById<View>(R.id.status_container).performClick()
        LaunchedApp.waitFor { score.isShown }
        assertTrue(score.isShown && score.text.isNotBlank())
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(FragmentManager.findFragment<Fragment>(line).requireView(), R.id.analysis_engine_lines_view))
    }

    @Test
    fun theScreenTakesTouchesAgainOnceTheAdIsWatched() {
        val activity = switchAnalysisOnInAGame()
        LaunchedApp.waitFor { LaunchedApp.shown(activity, R.id.watch_ad_button) != null }
        activity.findViewById<View>(R.id.watch_ad_button).performClick()
        LaunchedApp.waitFor { LaunchedApp.shown(activity, R.id.watch_ad_button) == null }
        // The flag is masked out of the window's flags, and 0 means touches reach the screen again
        // after the ad.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @Test
    fun anAdThatFailsToLoadLeavesTheLimit() {
        // With no fill the rewarded ad cannot load, so the tap shows the generic loading error and
        // the unlock sheet stays up.
        RewardedAd.setNoFillForTest(true)
        val activity = switchAnalysisOnInAGame()
        LaunchedApp.waitFor { LaunchedApp.shown(activity, R.id.watch_ad_button) != null }
        activity.findViewById<View>(R.id.watch_ad_button).performClick()
        val message = activity.findViewById<TextView>(R.id.message_without_actions_text_view)
        LaunchedApp.waitFor { message.isShown }
        assertEquals(activity.getString(R.string.loading_ad_generic_error), message.text.toString())
        assertEquals(0, analysesLeft(activity))
        assertTrue(LaunchedApp.shown(activity, R.id.watch_ad_button) != null)
        // Unlimited analysis is the subscription
        activity.findViewById<View>(R.id.unlock_unlimited_analysis).performClick()
        val nav = activity.navHostFragment.navController
        // The subscribe screens sit in a nested graph, so the check goes by the current
        // destination's parent id.
        LaunchedApp.waitFor { nav.currentDestination?.parent?.id == R.id.graph_subscribe }
        assertEquals(R.id.graph_subscribe, nav.currentDestination?.parent?.id)
    }
}
