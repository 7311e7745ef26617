/*
 * Robolectric tests of playing with a friend against a BackendStandIn server, with the second
 * player driven from the test over OkHttp. player signs up a guest of its own, opens a pairing
 * socket that sends a given first message, and once paired joins the game on a play socket whose
 * messages collect in received. In the first test the app creates the invite and friend accepts it
 * by the id taken from the link. In the second test player creates a private challenge, and the
 * app is started from its deep link. Both tests wait until the app's PlayViewModel reports PLAYING
 * and the second player has received a GAME message.
 */
package com.torsaren.application.play

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.sdk.game.GameControllerState
import com.torsaren.sdk.game.OnlineGame
import com.torsaren.sdk.protobuf.Messages
import com.torsaren.sdk.protobuf.Messages.MessageType
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn
import java.util.concurrent.CopyOnWriteArrayList

/** Play with a friend, both sides: the invite link made from home is accepted by a second player, and a link made by another player opens its game. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayWithFriendTest {
    /**
     * One server per test instance, started before and stopped after each test.
     */
    private val server = BackendStandIn()
    private val http = OkHttpClient()
    /**
     * Every socket opened by player, cancelled in stop so that none outlive the test.
     */
    private val sockets = mutableListOf<WebSocket>()
    /**
     * Written from the sockets' callbacks and read by the test's waits, hence a thread-safe list.
     */
    private val received = CopyOnWriteArrayList<Messages.Message>()

    @Before fun start() { server.start() }
    @After fun stop() { sockets.forEach { it.cancel() }; server.stop() }

    /** A second player, a guest of its own: its pairing socket sends [first]; once paired it joins the game on the play socket. */
    private fun player(first: Messages.Message, onPairing: (Messages.Message) -> Unit = {}) {
        // A client-credentials token request for the guest client; use closes the response after
        // access_token is read.
        val token = http.newCall(Request.Builder().url("http://127.0.0.1:8089/auth/token").post(FormBody.Builder()
            .add("grant_type", "client_credentials").add("client_id", BackendStandIn.GUEST_CLIENT_ID)
            .add("client_secret", BackendStandIn.GUEST_SECRET).build()).build()).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // Registers the token as a guest with an empty JSON body; the response is closed unread.
        http.newCall(Request.Builder().url("http://127.0.0.1:8089/api/mobile/guest/add").header("authorization", "Bearer $token")
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Sends first as soon as the socket opens and passes each parsed binary frame to
        // onMessage.
        fun open(path: String, onMessage: (Messages.Message) -> Unit, first: Messages.Message) =
            http.newWebSocket(Request.Builder().url("ws://127.0.0.1:8089$path").header("authorization", token).build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { webSocket.send(first.toByteArray().toByteString()) }
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(Messages.Message.parseFrom(bytes.toByteArray()))
            }).also { sockets += it }
        // Every pairing message reaches onPairing before the TYPE_PAIRED check below.
        open("/pairing", { m ->
            onPairing(m)
            // The play path uses the player id from the paired session.
            if (m.type == MessageType.TYPE_PAIRED) open("/play/0/${m.paired.session.playerId}", { received += it }, Messages.Message.newBuilder()
                .setType(MessageType.TYPE_JOIN_SESSION).setJoinSession(Messages.JoinSession.newBuilder().setSession(m.paired.session)).build())
        }, first)
    }

    /** The friend accepts the challenge by its id. */
    private fun friend(challengeId: String) = player(Messages.Message.newBuilder().setType(MessageType.TYPE_CHALLENGE_ACCEPTED)
        .setHandleChallenge(Messages.HandleChallenge.newBuilder().setChallengeId(challengeId)).build())

    @Test
    fun friendAcceptsTheInviteAndBothAreInTheGame() {
        val activity = LaunchedApp.launch()
        val nav = activity.navHostFragment.navController
        activity.findViewById<View>(R.id.play_with_friend_button).performClick()
        waitFor { activity.findViewById<View>(R.id.button_play)?.isShown == true }
        activity.findViewById<View>(R.id.button_play).performClick()
        waitFor { nav.currentDestination?.id == R.id.play_with_friend_fragment }
        // Searches the child fragments of every top-level fragment for the link's text view. When
        // none exists, toString on the null text yields "null", which fails the startsWith check,
        // so the wait keeps polling.
        val link = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { it.view?.findViewById<TextView>(R.id.deeplink_text_view) }?.text.toString() }
        waitFor { link().startsWith("c24://playWithFriend/") }
        repeat(20) { LaunchedApp.idle() }
        // Checks the bottom sheet for overlaps once the link is shown and layout has settled.
        assertEquals(emptyList<String>(), LaunchedApp.overlaps(activity.findViewById(R.id.design_bottom_sheet)))
        val model = ViewModelProvider(nav.getBackStackEntry(R.id.graph_play))[PlayViewModel::class.java]
        // The game is already an online game while it waits for the friend.
        assertTrue(model.game is OnlineGame)
        friend(link().substringAfterLast('/'))
        // Waits until the app's controller plays and the friend has received a GAME message.
        waitFor { model.gameController!!.state == GameControllerState.PLAYING && received.any { it.type == MessageType.TYPE_GAME } }
        assertEquals(GameControllerState.PLAYING, model.gameController!!.state)
        // The app moves on from the invite screen to the play screen.
        waitFor { nav.currentDestination?.id == R.id.play_fragment }
        assertEquals(R.id.play_fragment, nav.currentDestination?.id)
    }

    @Test
    fun friendOpensTheInviteLinkAndBothAreInTheGame() {
        // Written from the pairing socket's callback and read by the wait below.
        var link: String? = null
        // A private challenge in the pool with id "friend"; the deep link arrives in the
        // privateChallengeCreated message.
        player(Messages.Message.newBuilder().setType(MessageType.TYPE_CHALLENGE).setChallenge(Messages.Challenge.newBuilder().setIsPrivate(true)
            .setPool(Messages.PoolInfo.newBuilder().setId("friend"))).build()) { if (it.hasPrivateChallengeCreated()) link = it.privateChallengeCreated.deepLink }
        // prepare comes before building the activity by hand with the link as its starting intent.
        LaunchedApp.prepare()
        waitFor { link != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val nav = activity.navHostFragment.navController
        // Waits for the app to reach the play screen and for the other player to receive a GAME
        // message.
        waitFor { nav.currentDestination?.id == R.id.play_fragment && received.any { it.type == MessageType.TYPE_GAME } }
        val model = ViewModelProvider(nav.getBackStackEntry(R.id.graph_play))[PlayViewModel::class.java]
        waitFor { model.gameController?.state == GameControllerState.PLAYING }
        // A game opened from another player's link counts as joining a challenge.
        assertEquals(GameType.ONLINE_JOIN_CHALLENGE, model.gameType)
        assertEquals(GameControllerState.PLAYING, model.gameController!!.state)
        // single throws unless the server holds exactly one game, and that game's session must be
        // the one the player received.
        assertEquals(received.first { it.type == MessageType.TYPE_GAME }.gameMessage.sessionId, server.games().single().sessionId)
    }
}
