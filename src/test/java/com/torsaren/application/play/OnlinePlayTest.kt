/*
 * A Robolectric test of online play against a BackendStandIn server, with a second player driven
 * from the test over OkHttp web sockets. rival fetches a client-credentials token and joins the
 * pool on a pairing socket; when paired it opens a play socket, and from then on every game
 * message lands in received. The test reads the app's side through the PlayViewModel scoped to
 * graph_play and the rival's side through received. rivalMove can only run after a GAME message
 * has arrived, since it takes the session id from one. offers collects the challenges the pairing
 * socket receives, and the test accepts the rematch through the same pairing socket.
 */
package com.torsaren.application.play

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.R
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.game.GameControllerState
import com.torsaren.sdk.protobuf.Messages
import com.torsaren.sdk.protobuf.Messages.MessageType
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn
import java.util.concurrent.CopyOnWriteArrayList

/**
 * From home, "play online": the user and a second player are paired in one pool, play moves both see, and the user
 * resigns; the user's rematch, once accepted, starts their next game with the colours swapped.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnlinePlayTest {
    private val server = BackendStandIn()
    /**
     * One client serves both the token request and all of the rival's sockets.
     */
    private val http = OkHttpClient()
    /**
     * Every socket that open creates is recorded here, so that stop can cancel them all after the
     * test.
     */
    private val sockets = mutableListOf<WebSocket>()
    /** What the second player's play socket received. */
    private val received = CopyOnWriteArrayList<Messages.Message>()
    /**
     * Set from the pairing socket's callback once the rival is paired, so it stays null until
     * then; rivalMove relies on it.
     */
    private var play: WebSocket? = null
    private var pairing: WebSocket? = null
    /** The challenges the second player's pairing socket was sent. */
    private val offers = CopyOnWriteArrayList<Messages.Challenge>()

    @Before fun start() { server.start() }
    @After fun stop() { sockets.forEach { it.cancel() }; server.stop() }

    /** The second player, "rival": the stand-in's service account joins the pool and, once paired, its game. */
    private fun rival(pool: String) {
        // A client-credentials token request with the guest client id and secret; use closes the
        // response after access_token is read from its JSON body.
        val token = http.newCall(Request.Builder().url("http://127.0.0.1:8089/auth/token").post(FormBody.Builder()
            .add("grant_type", "client_credentials").add("client_id", BackendStandIn.GUEST_CLIENT_ID)
            .add("client_secret", BackendStandIn.GUEST_SECRET).build()).build()).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // The token goes into the authorization header as it is, and first is sent as soon as the
        // socket opens. Each binary frame is parsed as a Messages.Message and passed to onMessage.
        fun open(path: String, onMessage: (WebSocket, Messages.Message) -> Unit, first: Messages.Message) =
            http.newWebSocket(Request.Builder().url("ws://127.0.0.1:8089$path").header("authorization", token).build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { webSocket.send(first.toByteArray().toByteString()) }
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, Messages.Message.parseFrom(bytes.toByteArray()))
            }).also { sockets += it }
        // The rival joins the given pool under the player id "rival".
        pairing = open("/pairing", { _, m ->
            if (m.type == MessageType.TYPE_CHALLENGES_RECEIVED) offers += m.challenges.challengesList
            // The play socket joins the session named in the paired message, and every message it
            // receives is appended to received.
            if (m.type == MessageType.TYPE_PAIRED) play = open("/play/0/rival", { _, g -> received += g }, Messages.Message.newBuilder()
                .setType(MessageType.TYPE_JOIN_SESSION).setJoinSession(Messages.JoinSession.newBuilder().setSession(m.paired.session)).build())
        }, Messages.Message.newBuilder().setType(MessageType.TYPE_JOIN_POOL).setJoinPool(Messages.JoinPool.newBuilder()
            .setPoolIdentifier(Messages.PoolIdentifier.newBuilder().setPlayerId("rival").setId(pool))).build())
    }

    private fun rivalMove(from: String, to: String) {
        // Converts algebraic squares to 1-based coordinates: "e2" gives x = 'e' - 'a' + 1 = 5 and
        // y = '2' - '0' = 2.
        val square = { s: String -> Messages.Square.newBuilder().setX(s[0] - 'a' + 1).setY(s[1] - '0') }
        // first throws if no GAME message has arrived yet, so this may only be called once the
        // game has started.
        val session = received.first { it.type == MessageType.TYPE_GAME }.gameMessage.sessionId
        play!!.send(Messages.Message.newBuilder().setType(MessageType.TYPE_MOVE).setMove(Messages.Move.newBuilder().setSessionId(session)
            .setStartSquare(square(from)).setEndSquare(square(to))).build().toByteArray().toByteString())
    }

    @Test
    fun pairedPlayersExchangeMovesAndResignationEndsTheGameThenARematchSwapsColours() {
        // The server is already running, from the @Before method.
        val activity = LaunchedApp.launch()
        val app = activity.application as Chess24App
        val nav = activity.navHostFragment.navController
        activity.findViewById<View>(R.id.play_online_button).performClick()
        waitFor { activity.findViewById<View>(R.id.button_play)?.isShown == true }
        activity.findViewById<View>(R.id.button_play).performClick()
        waitFor { nav.currentDestination?.id == R.id.play_fragment }
        // Scoped to the graph_play back stack entry, so the test shares the view model the play
        // screen uses.
        val model = ViewModelProvider(nav.getBackStackEntry(R.id.graph_play))[PlayViewModel::class.java]
        // Alone in the pool, the bottom bar spins while it waits; no analysis switch in a game against a person
        val bar = { listOf(R.id.status_progress_indicator, R.id.analysis_switch).map { LaunchedApp.shown(activity, it) != null } }
        waitFor { bar() == listOf(true, false) }
        assertEquals(listOf(true, false), bar())
        assertEquals(activity.getString(R.string.play_waiting_for_opponent), activity.findViewById<TextView>(R.id.status_text_view).text.toString())
        // The rival joins the pool the app's shared preferences have selected, so the two are
        // paired with each other.
        rival(app.sharedPrefs.getSelectedPool().id)
        val controller = model.gameController!!
        // Waits for the app's controller, the rival's first GAME message and the spinner leaving
        // the bar, since each arrives on its own schedule.
        waitFor { controller.state == GameControllerState.PLAYING && received.any { it.type == MessageType.TYPE_GAME } && bar() == listOf(false, false) }
        assertEquals(GameControllerState.PLAYING, controller.state)
        assertEquals(listOf(false, false), bar())
        // The colour is only known once the game starts, so the move loop branches on it.
        val white = model.game!!.playingAs == PieceColor.WHITE
        // SAN of the moves on the app's board.
        val moves = { controller.board.getAllPerformedMoves().moves.map { it.san } }
        // The moves the rival's socket received, turned back into end squares: x = 5, y = 4 gives
        // 'a' + 4 = 'e', so "e4"; the rival's own moves are expected here as well.
        val sent = { received.filter { it.type == MessageType.TYPE_MOVE }.map { it.move.endSquare.let { s -> "${'a' + s.x - 1}${s.y}" } } }
        // Each tap goes to the view model's updateHandPosition followed by one idle; two taps make
        // a move.
        val tap = { square: String -> model.updateHandPosition(Square.parse(square), null); LaunchedApp.idle() }
        // White opens e4, black answers e5: the app's user taps its move, the rival sends its own.
        for ((from, to) in listOf("e2" to "e4", "e7" to "e5")) {
            val before = sent().size
            // The app's user moves when it plays White and this is e2-e4, or plays Black and this
            // is e7-e5; the rival makes the other move.
            if (white == (from == "e2")) {
                // A pawn three squares ahead is not a legal move: nothing reaches the server.
                tap(from); tap(if (white) "e5" else "e4")
                // Gives an illegal move time to reach the rival before the count is compared.
                repeat(20) { LaunchedApp.idle() }
                assertEquals(before, sent().size)
                tap(from); tap(to)
            } else rivalMove(from, to)
            // The move must show on the app's board and reach the rival exactly once.
            waitFor { moves().lastOrNull() == to && sent().size == before + 1 }
        }
        assertEquals(listOf("e4", "e5"), moves())
        assertEquals(listOf("e4", "e5"), sent())
        // Closing the running game brings up the resign button.
        activity.findViewById<View>(R.id.close_button).performClick()
        waitFor { activity.findViewById<View>(R.id.resign_button)?.isShown == true }
        activity.findViewById<View>(R.id.resign_button).performClick()
        waitFor { activity.findViewById<View>(R.id.result_text_view)?.isShown == true }
        // The last GAME message carries the finished game's metadata.
        val ended = received.last { it.type == MessageType.TYPE_GAME }.gameMessage.meta
        assertEquals(Messages.GameEndReason.RESIGN, ended.gameEndReason)
        // The user resigned, so the other colour wins.
        assertEquals(if (white) Messages.GameStatus.BLACK_WINS else Messages.GameStatus.WHITE_WINS, ended.status)
        assertEquals("You lost", activity.findViewById<TextView>(R.id.result_text_view).text.toString())
        // Once the game is over, its analysis is on offer
        assertEquals(listOf(false, true), bar())
        // Rematch: the rival is offered the other colours for this session; the button waits while the offer is out
        LaunchedApp.shown(activity, R.id.rematch_button)!!.performClick()
        waitFor { offers.isNotEmpty() }
        // The rematch offer refers to the finished session.
        assertEquals(received.last { it.type == MessageType.TYPE_GAME }.gameMessage.sessionId, offers.single().rematchFor)
        // The offer's w and b flags give the rival the other colour: if the user was White, the
        // rival is offered Black.
        assertEquals(listOf(!white, white), offers.single().search.color.let { listOf(it.w, it.b) })
        // The button stays hidden while the offer is out.
        assertEquals(false, activity.findViewById<View>(R.id.rematch_button).isShown)
        // Kept to tell the new game's entry apart from this one by identity.
        val first = nav.getBackStackEntry(R.id.graph_play)
        // The rival accepts the offer through its pairing socket, using the offer's id.
        pairing!!.send(Messages.Message.newBuilder().setType(MessageType.TYPE_CHALLENGE_ACCEPTED).setHandleChallenge(
            Messages.HandleChallenge.newBuilder().setChallengeId(offers.single().id)).build().toByteArray().toByteString())
        // The new game takes the old one's place on the play screen, the user on the other side
        val next = { nav.getBackStackEntry(R.id.graph_play).takeIf { it !== first && nav.currentBackStackEntry!!.let { e ->
            e.destination.id == R.id.play_fragment && e.lifecycle.currentState == Lifecycle.State.RESUMED } } }
        // Waits for a graph_play entry other than the first, with the play fragment resumed on top
        // and its controller playing.
        waitFor { next()?.let { ViewModelProvider(it)[PlayViewModel::class.java].gameController?.state } == GameControllerState.PLAYING }
        val rematch = ViewModelProvider(next()!!)[PlayViewModel::class.java]
        assertEquals(GameControllerState.PLAYING, rematch.gameController!!.state)
        // The user's colour is swapped relative to the first game.
        assertEquals(if (white) PieceColor.BLACK else PieceColor.WHITE, rematch.game!!.playingAs)
    }
}
