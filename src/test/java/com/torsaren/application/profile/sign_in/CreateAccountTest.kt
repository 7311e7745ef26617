package com.torsaren.application.profile.sign_in

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.ViewGroup
import androidx.core.view.children
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From the Profile tab a guest creates an account on the backend or signs in; the profile shows the name. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateAccountTest {
    private val server = BackendStandIn()
    private lateinit var activity: MainActivity

    @Before
    fun openSignInFromTheProfileTab() {
        server.start()
        activity = launch()
        waitFor { shown(R.id.play_online_button) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.profile_fragment
        waitFor { shown(R.id.create_account_button) != null }
    }

    @After
    fun stop() = server.stop()

    private fun shown(id: Int): View? = activity.findViewById<View>(id)?.takeIf { it.isShown }

    private fun shows(view: View, text: String): Boolean = view.isShown &&
        ((view as? TextView)?.text?.toString() == text || (view as? ViewGroup)?.children?.any { shows(it, text) } == true)

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    @Test
    fun anAccountCreatedFromTheProfileTabShowsItsNameThere() {
        shown(R.id.create_account_button)!!.performClick()
        waitFor { shown(R.id.email_edit_text) != null }
        type(R.id.username_edit_text, "anna")
        type(R.id.email_edit_text, "anna@example.org")
        type(R.id.password_edit_text, "Secret-123")
        shown(R.id.submit_button)!!.performClick()
        waitFor { (shown(R.id.nickname) as TextView?)?.text?.isNotEmpty() == true }
        assertEquals("anna", (shown(R.id.nickname) as TextView).text.toString())
    }

    @Test
    fun aWrongPasswordShowsTheCredentialsError() {
        shown(R.id.sign_in_button)!!.performClick()
        waitFor { shown(R.id.password_edit_text) != null }
        type(R.id.username_edit_text, "nobody")
        type(R.id.password_edit_text, "wrong")
        shown(R.id.submit_button)!!.performClick()
        // The app tells it in its in-app notification
        val message = activity.getString(R.string.profile_login_error_credentials)
        waitFor { shows(activity.window.decorView, message) }
        assertTrue(shows(activity.window.decorView, message))
    }
}
