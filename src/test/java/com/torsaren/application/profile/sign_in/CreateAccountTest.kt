/*
 * Covers creating an account, signing in with a password, and Facebook sign-in from the profile
 * tab, running under Robolectric. A BackendStandIn server is started and the app launched before
 * each test. The helpers work on the live view tree: shows() searches visible views for an exact
 * text, type() fills an EditText, nickname() reads the profile name when shown, and waitToSee()
 * waits for a text and then asserts it. Users and games are added to the server before the UI
 * acts. continueWithFacebook catches the activity the Facebook button starts and delivers a built
 * access token as its result.
 */
package com.torsaren.application.profile.sign_in

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import app.chart.ChartState
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp.createAccount
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.openProfile
import com.torsaren.application.LaunchedApp.shown
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.profile.RatingsChartView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From the Profile tab a guest creates an account on the backend or signs in; the profile shows the name (and its version line the licenses). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateAccountTest {
    private val server = BackendStandIn()
    private lateinit var activity: MainActivity

    @Before
    fun launchOnTheStandIn() {
        server.start()
        activity = launch()
    }

    @After
    fun stop() = server.stop()

    /**
     * Recurses from the window's decor view. A hidden view ends the search in its branch, and only
     * TextViews are matched, by exact string equality.
     */
    private fun shows(text: String, view: View = activity.window.decorView): Boolean = view.isShown &&
        ((view as? TextView)?.text?.toString() == text || (view as? ViewGroup)?.children?.any { shows(text, it) } == true)

    /**
     * Sets the field's text directly, without key events.
     */
    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * This is null when the nickname view is missing or hidden, which is how the wait after
     * sign-out tells that the profile shows no signed-in user.
     */
    private fun nickname() = (shown(activity, R.id.nickname) as TextView?)?.text?.toString()

    private fun waitToSee(text: String) {
        // The assertion repeats the check with the text as its failure message, so a failure names
        // the text that was not seen.
        waitFor { shows(text) }
        assertTrue(text, shows(text))
    }

    @Test
    fun anAccountCreatedFromTheProfileTabShowsItsNameThereAndItsVersionLineTheLicenses() {
        createAccount(activity, "anna")
        waitFor { nickname() == "anna" }
        assertEquals("anna", nickname())
        // The version line lists the bundled libraries with their licenses; back returns to the profile
        shown(activity, R.id.app_version_text_view)!!.performClick()
        // orEmpty turns a missing or hidden license list into an empty string, which the check
        // after going back relies on.
        val licenses = { (shown(activity, R.id.license_list) as TextView?)?.text?.toString().orEmpty() }
        waitFor { licenses().isNotEmpty() }
        assertTrue(licenses(), "Retrofit: Apache License 2.0" in licenses())
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { nickname() == "anna" }
        // An empty string means the license list is no longer shown once back has returned to the
        // profile.
        assertEquals("", licenses())
        assertEquals("anna", nickname())
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsInToAProfileWithTheUsersRatings() {
        // addUser returns the id that addFinishedGame takes as its first player, so dora is the
        // account that played the game.
        server.addFinishedGame(server.addUser("dora", "dora@example.org", "Secret-123"), "someone")
        openProfile(activity)
        waitFor { shown(activity, R.id.sign_in_button) != null }
        shown(activity, R.id.sign_in_button)!!.performClick()
        waitFor { shown(activity, R.id.password_edit_text) != null }
        type(R.id.username_edit_text, "dora")
        type(R.id.password_edit_text, "wrong")
        shown(activity, R.id.submit_button)!!.performClick()
        // The app tells it in its in-app notification
        waitToSee(activity.getString(R.string.profile_login_error_credentials))
        // Only the password is replaced, and the username typed earlier stays in its field.
        type(R.id.password_edit_text, "Secret-123")
        shown(activity, R.id.submit_button)!!.performClick()
        waitFor { nickname() == "dora" }
        assertEquals("dora", nickname())
        // Her blitz rating after the game she won
        fun blitz() = shown(activity, R.id.blitz_rating_view)?.findViewById<TextView>(R.id.rating)?.text?.toString()
        // Ratings load after the profile shows, so the text is awaited rather than read at once.
        waitFor { blitz() == "1510" }
        assertEquals("1510", blitz())
        // The four rating boxes and the chart's legend name their game types
        fun texts(child: Int, vararg rows: Int) = rows.map { activity.findViewById<View>(it).findViewById<TextView>(child).text.toString() }
        val types = listOf(R.string.game_pool_type_bullet, R.string.game_pool_type_blitz, R.string.game_pool_type_rapid, R.string.game_pool_type_classic).map(activity::getString)
        assertEquals(types, texts(R.id.game_type, R.id.bullet_rating_view, R.id.blitz_rating_view, R.id.rapid_rating_view, R.id.classical_rating_view))
        assertEquals(types, texts(R.id.label, R.id.chart_legend_bullet, R.id.chart_legend_blitz, R.id.chart_legend_rapid, R.id.chart_legend_classic))
        // and the ratings chart draws her blitz history from the backend, ending there
        fun chart() = ((shown(activity, R.id.ratings_chart) as RatingsChartView?)?.state as? ChartState.LoadedState)?.data?.dataSets
        waitFor { chart() != null }
        // The blitz data set is picked by its colour resource, and its last point must equal the
        // rating shown in the blitz box.
        assertEquals(1510f, chart()!!.first { it.colorResId == R.color.ratings_chart_line_blitz }.values.last())
    }

    @Test
    fun anEmptyNicknameIsCaughtAndATakenEmailRefusedAtTheirFields() {
        server.addUser("dora", "dora@example.org", "Secret-123")
        // The nickname is empty and the e-mail is one dora already holds. The nickname error must
        // come first, and the taken e-mail is reported only once a nickname is given.
        createAccount(activity, "", "dora@example.org")
        waitToSee(activity.getString(R.string.profile_empty_username_error))
        type(R.id.username_edit_text, "erik")
        // Only the nickname is filled in now, and the e-mail field keeps what createAccount
        // entered.
        shown(activity, R.id.submit_button)!!.performClick()
        waitToSee(activity.getString(R.string.profile_email_taken_error))
    }

    /** The Facebook button starts Facebook's login activity, which hands back this access token as its result. */
    private fun continueWithFacebook(token: String) {
        // Android starts the manifest's providers with the app; Robolectric on first use: Facebook's init provider sets its SDK up
        activity.contentResolver.acquireContentProviderClient("${activity.packageName}.FacebookInitProvider")!!.close()
        openProfile(activity)
        waitFor { shown(activity, R.id.social_auth_button) != null }
        shown(activity, R.id.social_auth_button)!!.performClick()
        // Peeking leaves the started activity in Robolectric's record, and the next line takes it
        // from there.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component?.className)
        // The login request the app built is read back from the intent's extras, so the token
        // reuses its application id and permissions.
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // Only the token string and a fixed Facebook user id are supplied, and the optional fields
        // are left null.
        val accessToken = AccessToken(token, request.applicationId, "facebook-user-1", request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // The token result is delivered for that same intent with RESULT_OK, in the place
        // FacebookActivity would put it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, accessToken)))
    }

    @Test
    fun facebooksLoginAsksANewAccountOnlyForANicknameAndSignsInTheLinkedOne() {
        // No account is linked to this Facebook user yet: it goes on to choose a nickname, its e-mail comes from Facebook
        continueWithFacebook("facebook-test-token")
        waitFor { shown(activity, R.id.username_edit_text) != null }
        // A Facebook sign-up shows no e-mail field, only the nickname.
        assertNull(shown(activity, R.id.email_edit_text))
        type(R.id.username_edit_text, "fbplayer")
        shown(activity, R.id.submit_button)!!.performClick()
        waitFor { nickname() == "fbplayer" }
        assertEquals("fbplayer", nickname())
        // Once linked, the same Facebook user signs straight in
        (activity.application as Chess24App).sdk.userManager.signOut()
        waitFor { nickname() == null }
        continueWithFacebook("facebook-test-token")
        waitFor { nickname() == "fbplayer" }
        assertEquals("fbplayer", nickname())
        // No nickname prompt appears this time, so the linked account was signed into directly.
        assertNull(shown(activity, R.id.username_edit_text))
    }

    @Test
    fun aNicknameWithAnAccentSignsInThroughFacebook() {
        continueWithFacebook("facebook-test-token")
        waitFor { shown(activity, R.id.username_edit_text) != null }
        // The accented é must go through the server and back into the profile unchanged.
        type(R.id.username_edit_text, "Chloé")
        shown(activity, R.id.submit_button)!!.performClick()
        waitFor { nickname() == "Chloé" }
        assertEquals("Chloé", nickname())
    }
}
