/*
 * Runs the real app under Robolectric against a local BackendStandIn server, creates an account,
 * then clicks through settings, account, the toolbar sign-out and the sheet's sign-out button in
 * that order. Whether the user is regular is read from the first value of the SDK user manager's
 * state flow, before and after the clicks. Views count only when they exist and are shown. So a
 * waited-for button is never clicked while it is hidden.
 */
package com.torsaren.application.profile.sign_out

import android.view.View
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** Settings, account, sign out: the signed-in user goes on as a guest. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignOutTest {
    private val server = BackendStandIn()

    @After fun stop() { server.stop() }

    @Test
    fun signingOutFromTheAccountSettingsLeavesAGuest() {
        server.start()
        val activity = LaunchedApp.launch()
        val users = (activity.application as Chess24App).sdk.userManager
        fun regular() = runBlocking { users.stateFlow.first() }.signedInAsRegularUser
        // Gives null both when the view is absent and when it is not shown, so the waits and the
        // click below only act on visible views.
        fun shown(id: Int) = activity.findViewById<View>(id)?.takeIf { it.isShown }
        LaunchedApp.createAccount(activity, "carla")
        LaunchedApp.waitFor { shown(R.id.settings_button) != null }
        assertTrue(regular())
        for (id in listOf(R.id.settings_button, R.id.button_account, R.id.toolbar_button_sign_out, R.id.sign_out_button)) {
            LaunchedApp.waitFor { shown(id) != null }
            repeat(30) { LaunchedApp.idle() }
            // Just before the final click, the bottom sheet holding the sign-out button must
            // report no overlaps; an empty list passes.
            if (id == R.id.sign_out_button) assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById(R.id.design_bottom_sheet)))
            shown(id)!!.performClick()
        }
        // Both conditions are awaited: the user state must leave regular and the sheet's sign-out
        // button must be gone.
        LaunchedApp.waitFor { !regular() && shown(R.id.sign_out_button) == null }
        assertFalse(regular())
    }
}
