/*
 * Covers the opponent search reached from a new private challenge. account() makes a second
 * account, rivalplayer, over HTTP, and openTheOpponentSearch creates the app user's account and
 * then taps through to the nickname field. One test checks that reopening the search shows the
 * picked name. The other checks that an unknown name finds no one and that a found player can be
 * challenged. In that test, acceptAs signs in as rivalplayer on its own pairing socket and
 * accepts, and the banner that follows leads into a game between the two accounts.
 */
package com.torsaren.application.play.game_options.search_opponent

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.shown
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.torsaren.application.play.PlayViewModel
import com.torsaren.sdk.game.GameControllerState
import com.torsaren.sdk.protobuf.Messages
import com.torsaren.sdk.protobuf.Messages.MessageType
import okhttp3.FormBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** A signed-in player looks an opponent up by nickname from a new private challenge and challenges them; the opponent accepts into a game. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchOpponentTest {
    private val server = BackendStandIn()

    @After fun stop() { server.stop() }

    /** Another player's account, made as the app makes one: the service account's token, then the account request. */
    private fun account(name: String) {
        // The token comes from the client-credentials grant using the guest client id and secret,
        // and then authorizes the account request as a Bearer header.
        val http = OkHttpClient()
        val token = http.newCall(Request.Builder().url("http://127.0.0.1:8089/auth/token").post(FormBody.Builder()
            .add("grant_type", "client_credentials").add("client_id", BackendStandIn.GUEST_CLIENT_ID)
            .add("client_secret", BackendStandIn.GUEST_SECRET).build()).build()).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // The password set here is the one acceptAs later signs in with.
        http.newCall(Request.Builder().url("http://127.0.0.1:8089/user/v1/user").header("Authorization", "Bearer $token")
            .post("""{"username":"$name","email":"$name@example.org","password":"Secret-123"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
    }

    /** The found player signs in on its own pairing socket and accepts the first challenge listed for it. */
    private fun acceptAs(name: String): WebSocket {
        val http = OkHttpClient()
        // Password grant with CLIENT_ID and the account's name and password, so the socket acts as
        // that account.
        val token = http.newCall(Request.Builder().url("http://127.0.0.1:8089/auth/token").post(FormBody.Builder()
            .add("grant_type", "password").add("client_id", BackendStandIn.CLIENT_ID).add("username", name).add("password", "Secret-123")
            .build()).build()).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // Serializes the built message and sends it as a binary frame.
        fun send(ws: WebSocket, m: Messages.Message.Builder) = ws.send(m.build().toByteArray().toByteString())
        return http.newWebSocket(Request.Builder().url("ws://127.0.0.1:8089/pairing").header("authorization", token).build(), object : WebSocketListener() {
            // On open, the socket asks for its challenges; the reply is handled in onMessage.
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { send(webSocket, Messages.Message.newBuilder().setType(MessageType.TYPE_GET_CHALLENGES)) }
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                val m = Messages.Message.parseFrom(bytes.toByteArray())
                // Only a TYPE_CHALLENGES_RECEIVED reply is acted on: its first challenge is
                // accepted by id, and an empty list sends nothing.
                if (m.type == MessageType.TYPE_CHALLENGES_RECEIVED) m.challenges.challengesList.firstOrNull()?.let { send(webSocket, Messages.Message.newBuilder()
                    .setType(MessageType.TYPE_CHALLENGE_ACCEPTED).setHandleChallenge(Messages.HandleChallenge.newBuilder().setChallengeId(it.id))) }
            }
        })
    }

    /**
     * Text of shown TextViews, depth first, skipping the subtrees of hidden views.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A registered user, with "rivalplayer" on the server, opens the opponent search from a new challenge. */
    private fun openTheOpponentSearch(): MainActivity {
        server.start()
        // rivalplayer exists on the server before the app starts, so the search can find it.
        account("rivalplayer")
        val activity = LaunchedApp.launch()
        LaunchedApp.createAccount(activity, "berta")
        waitFor { (activity.application as Chess24App).sdk.userManager.isSignedInAsRegisteredUser() }
        // Returns to the home tab after account creation, so the three buttons below are tapped
        // starting from home.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.home_fragment
        // Each button is waited for until shown and then tapped, in this order.
        for (id in listOf(R.id.private_challenges_button, R.id.toolbar_button_new_challenge, R.id.pick_opponent_button)) {
            waitFor { shown(activity, id) != null }
            shown(activity, id)!!.performClick()
        }
        waitFor { shown(activity, R.id.nickname_edit_text) != null }
        return activity
    }

    @Test
    fun reopeningTheSearchShowsThePickedNickname() {
        val activity = openTheOpponentSearch()
        val list = activity.findViewById<RecyclerView>(R.id.opponents_recycler_view)
        // "rival" is a prefix of rivalplayer. The first row is taken as that player, and the wait
        // on the pick button's label confirms it.
        activity.findViewById<EditText>(R.id.nickname_edit_text).setText("rival")
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        waitFor { shown(activity, R.id.pick_opponent_button)?.findViewById<TextView>(R.id.player_name)?.text?.toString() == "rivalplayer" }

        shown(activity, R.id.pick_opponent_button)!!.performClick()
        // The field is read only while it is shown, so the result is null until the search is open
        // again.
        fun nickname() = (shown(activity, R.id.nickname_edit_text) as EditText?)?.text?.toString()
        waitFor { nickname() == "rivalplayer" }
        assertEquals("rivalplayer", nickname())
    }

    @Test
    fun anUnknownNicknameFindsNoOneAndAFoundOneIsChallengedAndAccepts() {
        val activity = openTheOpponentSearch()
        val list = activity.findViewById<RecyclerView>(R.id.opponents_recycler_view)
        // "nobody" is expected to match no account, so after the idles the adapter holds no items.
        activity.findViewById<EditText>(R.id.nickname_edit_text).setText("nobody")
        repeat(40) { LaunchedApp.idle() }
        assertEquals(0, list.adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.nickname_edit_text).setText("rival")
        // The row is found by its player_name text rather than by position, so other matches for
        // "rival" do not matter.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.player_name).text.toString() == "rivalplayer" }
        waitFor { row() != null }
        row()!!.performClick()
        fun picked() = shown(activity, R.id.pick_opponent_button)?.findViewById<TextView>(R.id.player_name)?.text?.toString()
        waitFor { picked() == "rivalplayer" }
        assertEquals("rivalplayer", picked())
        // Play sends the challenge, after which the private challenges screen is expected.
        shown(activity, R.id.button_play)!!.performClick()
        val nav = activity.navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.private_challenges_fragment }
        assertEquals(R.id.private_challenges_fragment, nav.currentDestination?.id)

        // The game options are gone, the challenge stays in the sent tab
        repeat(150) { LaunchedApp.idle() }
        waitFor { "rivalplayer" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).toString(), "rivalplayer" in texts(activity.window.decorView))
        // The found player accepts: a banner says so, and joining from it opens the game both play
        val rival = acceptAs("rivalplayer")
        val app = activity.application as Chess24App
        waitFor { app.inAppNotificationManager.currentNotificationLiveData.value != null }
        assertEquals("rivalplayer accepted your challenge", app.inAppNotificationManager.currentNotificationLiveData.value?.message)
        waitFor { shown(activity, R.id.positive_action_button) != null }
        shown(activity, R.id.positive_action_button)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.play_fragment && server.games().isNotEmpty() }
        repeat(50) { LaunchedApp.idle() }
        // Taken from the graph_play back-stack entry's PlayViewModel. The !! fails the test if
        // there is no controller after the idles.
        val controller = ViewModelProvider(nav.getBackStackEntry(R.id.graph_play))[PlayViewModel::class.java].gameController!!
        waitFor { controller.state == GameControllerState.PLAYING }
        assertEquals(GameControllerState.PLAYING, controller.state)
        // The players are compared as a set, so their order in the server's game does not matter.
        assertEquals(setOf("berta", "rivalplayer"), server.games().single().playersList.map { it.name }.toSet())
        // The socket is cancelled here because stop() only stops the server.
        rival.cancel()
        nav.popBackStack(R.id.home_fragment, false)
        repeat(20) { LaunchedApp.idle() }
    }
}
