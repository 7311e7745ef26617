package com.torsaren.application.play.game_options.search_opponent

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.shown
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.R
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A signed-in player looks an opponent up by nickname from a new private challenge and challenges them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchOpponentTest {
    private val server = BackendStandIn()

    @After fun stop() { server.stop() }

    /** Another player's account, made as the app makes one: the service account's token, then the account request. */
    private fun account(name: String) {
        val http = OkHttpClient()
        val token = http.newCall(Request.Builder().url("http://127.0.0.1:8089/auth/token").post(FormBody.Builder()
            .add("grant_type", "client_credentials").add("client_id", BackendStandIn.GUEST_CLIENT_ID)
            .add("client_secret", BackendStandIn.GUEST_SECRET).build()).build()).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        http.newCall(Request.Builder().url("http://127.0.0.1:8089/user/v1/user").header("Authorization", "Bearer $token")
            .post("""{"username":"$name","email":"$name@example.org","password":"Secret-123"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
    }

    @Test
    fun anUnknownNicknameFindsNoOneAndAFoundOneIsChallenged() {
        server.start()
        account("rivalplayer")
        val activity = LaunchedApp.launch()
        LaunchedApp.createAccount(activity, "berta")
        waitFor { (activity.application as Chess24App).sdk.userManager.isSignedInAsRegisteredUser() }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.home_fragment
        for (id in listOf(R.id.private_challenges_button, R.id.toolbar_button_new_challenge, R.id.pick_opponent_button)) {
            waitFor { shown(activity, id) != null }
            shown(activity, id)!!.performClick()
        }
        waitFor { shown(activity, R.id.nickname_edit_text) != null }
        val list = activity.findViewById<RecyclerView>(R.id.opponents_recycler_view)
        activity.findViewById<EditText>(R.id.nickname_edit_text).setText("nobody")
        repeat(40) { LaunchedApp.idle() }
        assertEquals(0, list.adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.nickname_edit_text).setText("rival")
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.player_name).text.toString() == "rivalplayer" }
        waitFor { row() != null }
        row()!!.performClick()
        fun picked() = shown(activity, R.id.pick_opponent_button)?.findViewById<TextView>(R.id.player_name)?.text?.toString()
        waitFor { picked() == "rivalplayer" }
        assertEquals("rivalplayer", picked())
        shown(activity, R.id.button_play)!!.performClick()
        val nav = activity.navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.private_challenges_fragment }
        assertEquals(R.id.private_challenges_fragment, nav.currentDestination?.id)
    }
}
