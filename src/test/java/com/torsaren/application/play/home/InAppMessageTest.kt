/*
 * Tests how the app shows Firebase in-app card messages, running under Robolectric. Before each
 * test, a BackendStandIn server is started, MainActivity is launched, and the home screen's
 * online-play button must appear. Each test then sends card() through
 * FirebaseInAppMessaging.displayMessageForTest. The helpers current(), dialog() and title() read
 * the navigation destination and the shown InAppMessageFragment's view, so a test can see what the
 * card became and where its button leads. For a card that is displayed, the returned callbacks
 * object records impressions and clicks as strings.
 */
package com.torsaren.application.play.home

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.torsaren.application.LaunchedApp
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.Text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A Firebase card message reaches the home screen as the in-app message dialog; its button follows its link. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InAppMessageTest {
    /**
     * A new instance is created for every test, started in start() and stopped in stop(), so each
     * test has its own running server.
     */
    private val server = BackendStandIn()
    private lateinit var activity: MainActivity

    @Before fun start() {
        server.start()
        activity = LaunchedApp.launch()
        // The home screen must be current before a card is sent, because the second test shows
        // that a card sent while another destination is current gets null.
        LaunchedApp.waitFor { activity.findViewById<View>(R.id.play_online_button)?.isShown == true }
    }

    @After fun stop() { server.stop() }

    private fun card() = CardMessage(Text("Challenge a friend"), Text("See who has challenged you"),
        ImageData("data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"),
        Action("c24://challenges/received", Button(Text("Open challenges"))), null, mapOf("campaignId" to "spring"))

    /**
     * This is null until the navigation graph has a destination, and it is compared against
     * fragment ids such as R.id.private_challenges_fragment.
     */
    private fun current() = activity.navHostFragment.navController.currentDestination?.id

    /**
     * Takes the first InAppMessageFragment among the nav host's child fragments and returns its
     * root view, or null when none is attached, so waitFor loops can poll it.
     */
    private fun dialog() = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<InAppMessageFragment>().firstOrNull()?.view

    /**
     * This is non-null only once the title view is actually shown, not merely inflated, which is
     * what waitFor { title() != null } depends on.
     */
    private fun title() = dialog()?.findViewById<TextView>(R.id.title_text_view)?.takeIf { it.isShown }

    @Test
    fun aCardSentOnHomeShowsAndItsButtonFollowsItsLink() {
        // The !! fails the test at once if the card is not accepted for display. The recorded
        // callbacks then serve as the failure message on the next line, so a missing dialog shows
        // what did happen.
        val callbacks = FirebaseInAppMessaging.displayMessageForTest(card())!!
        LaunchedApp.waitFor { title() != null }
        assertNotNull(callbacks.recorded.toString(), title())
        assertEquals("Challenge a friend", title()!!.text.toString())
        assertNotNull(dialog()!!.findViewById<ImageButton>(R.id.close_button).drawable)
        val button = dialog()!!.findViewById<TextView>(R.id.primary_button)
        assertEquals("Open challenges", button.text.toString())
        // Forty idle passes let layout settle before the overlap check on the title's parent,
        // which must return an empty list.
        repeat(40) { LaunchedApp.idle() }
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(title()!!.parent as View))
        button.performClick()
        // Both conditions are awaited together, since navigating to the challenges screen and
        // recording the click with the card's action URL can land on different loop passes.
        LaunchedApp.waitFor { current() == R.id.private_challenges_fragment && "click c24://challenges/received" in callbacks.recorded }
        assertEquals(R.id.private_challenges_fragment, current())
        assertTrue(callbacks.recorded.containsAll(listOf("impression", "click c24://challenges/received")))
    }

    @Test
    fun aCardSentWhileAnotherScreenIsCurrentIsNotShown() {
        // Leaving home first makes the card arrive while a different destination is current.
        activity.findViewById<View>(R.id.private_challenges_button).performClick()
        LaunchedApp.waitFor { current() == R.id.private_challenges_fragment }
        // A null result means the card was refused, and the test sends a new card after going back
        // instead of expecting this one to appear.
        assertNull(FirebaseInAppMessaging.displayMessageForTest(card()))
        activity.onBackPressedDispatcher.onBackPressed()
        // The second send waits until FirebaseInAppMessaging has a display listener again after
        // the back press.
        LaunchedApp.waitFor { FirebaseInAppMessaging.getInstance().displayListener != null }
        FirebaseInAppMessaging.displayMessageForTest(card())!!
        LaunchedApp.waitFor { title() != null }
        // Once shown, the card is its own navigation destination rather than an overlay on home.
        assertEquals(R.id.in_app_message_fragment, current())
    }
}
