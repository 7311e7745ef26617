/*
 * Launches the app under Robolectric and checks the guest sign-in against BackendStandIn. With the
 * server started, authorize yields a user with a non-empty uuid and home's play-online button
 * comes into view. Without it, authorize ends in an IOException. Each test decides for itself
 * whether to start the server, and it is stopped after every test.
 */
package com.torsaren.application

import android.view.View
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.sdk.model.TokenVerificationStrategy
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** The app starts as Android starts it, on this machine's backend chosen through its setting. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own BackendStandIn.
     */
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun opensOnHomeWithAGuestFromTheBackend() {
        server.start()
        val activity = launch()
        val app = activity.application as Chess24App
        val auth = app.sdk.userProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).test()
        // Waiting for a value or an error, not just a value, keeps the wait from depending on
        // success, so the assertions below report whichever outcome came.
        waitFor { auth.valueCount() + auth.errorCount() > 0 }
        auth.assertNoErrors()
        assertTrue(auth.values()[0].user.fullUser.uuid.isNotEmpty())
        val home = activity.findViewById<View>(R.id.play_online_button)
        waitFor { home.isShown }
        LaunchedApp.printScreen(activity.window.decorView)
        assertTrue(home.isShown)
    }

    @Test
    fun theGuestSignInFailsWithTheConnectionWhenTheBackendIsDown() {
        // server.start() is never called in this test, so the sign-in has no backend to reach.
        val app = launch().application as Chess24App
        val auth = app.sdk.userProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).test()
        waitFor { auth.valueCount() + auth.errorCount() > 0 }
        auth.assertError(java.io.IOException::class.java)
    }
}
