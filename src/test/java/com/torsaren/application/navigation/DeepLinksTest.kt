/*
 * Robolectric tests of deep links. Each test builds MainActivity directly with a link intent after
 * LaunchedApp.prepare, instead of calling launch. everyLinkFormOpensItsScreen starts the app from
 * one link, then returns to home before sending each further link through newIntent, so every form
 * is checked on a running app. The second test opens an unknown tournament and reads the error
 * notice from the application's in-app notification manager.
 */
package com.torsaren.application.navigation

import android.content.Intent
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** Each c24:// link form opens its screen, from the intent that starts the app and from one that reaches it running. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinksTest {
    private val server = BackendStandIn()

    /**
     * Besides stopping the server, clears the remote config values set for the test so that the
     * leaderboards URL does not carry over into another test.
     */
    @After fun stop() { server.stop(); FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(emptyMap()) }

    /**
     * An ACTION_VIEW intent with the parsed link as its data, which is how the activity receives a
     * deep link.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun everyLinkFormOpensItsScreen() {
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(mapOf("leaderboards_url" to "https://leaderboards.example/"))
        server.start()
        // prepare comes before building the activity by hand with its starting intent.
        LaunchedApp.prepare()
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("c24://challenges/sent")).setup()
        val nav = controller.get().navHostFragment.navController
        // getBackStackEntry throws when no entry with that id is on the back stack, so runCatching
        // turns the lookup into a boolean.
        fun opened(id: Int) = runCatching { nav.getBackStackEntry(id) }.isSuccess
        waitFor { opened(R.id.private_challenges_fragment) }
        assertEquals(R.id.private_challenges_fragment, nav.currentDestination?.id)
        // Pairs of link and destination id; several links share a graph id such as graph_play, so
        // the check looks for that id anywhere on the back stack rather than only at the top.
        for ((uri, id) in listOf("c24://leaderboards" to R.id.leaderboards_fragment, "c24://challenges/received" to R.id.private_challenges_fragment,
                "c24://puzzles" to R.id.graph_game_options, "c24://tournaments" to R.id.graph_tournaments,
                "c24://openingsTrainer/e4/e5" to R.id.graph_openings_trainer_list, "c24://feed/some-news/news" to R.id.graph_feed,
                "c24://challenge/c1" to R.id.graph_play, "c24://playWithFriend/c2" to R.id.graph_play, "c24://game/s1" to R.id.graph_play)) {
            // Pops back to home, keeping home itself, so that an entry left by the previous link
            // cannot count as opened for the next one.
            nav.popBackStack(R.id.home_fragment, false)
            // newIntent hands the link to the running activity, the path a link takes when the app
            // is already open.
            controller.newIntent(link(uri))
            waitFor { opened(id) }
            // The link is the failure message, naming which form did not open.
            assertEquals(uri, true, opened(id))
        }
        // Open challenges have no screen of their own: the link leaves the app where it is
        nav.popBackStack(R.id.home_fragment, false)
        controller.newIntent(link("c24://challenges/open"))
        // Idles so that any navigation the link might cause has time to happen before the check.
        repeat(30) { LaunchedApp.idle() }
        assertEquals(R.id.home_fragment, nav.currentDestination?.id)
    }

    @Test
    fun anUnknownTournamentShowsTheErrorNotice() {
        server.start()
        LaunchedApp.prepare()
        val activity = Robolectric.buildActivity(MainActivity::class.java, link("c24://tournaments/no-such-cup")).setup().get()
        // The message of the notification currently posted by the application's in-app
        // notification manager, or null while none is posted.
        val notice = { (activity.application as Chess24App).inAppNotificationManager.currentNotificationLiveData.value?.message }
        waitFor { notice() != null }
        // The link still opens the tournament details screen; the notice is shown on top of it.
        assertEquals(R.id.tournament_details_fragment, activity.navHostFragment.navController.currentDestination?.id)
        assertEquals(activity.getString(R.string.notification_something_went_wrong), notice())
    }
}
