/*
 * Tests how the app handles a challenge from a second player: over the pairing socket, as a cloud
 * push, while the activity is in the background, and as an open challenge in custom games. The
 * second player is an OkHttp WebSocket to the server's /pairing endpoint, authorized with a
 * client-credentials token. challenge() opens this socket on its first call and reuses it
 * afterwards, and everything the socket receives is collected in rivalGot. Most tests authorize
 * the app's user through the SDK and address the challenge to its uuid. They then drive banners,
 * links, notifications or screens and check the navigation destination and the server's games.
 * inTheGameOfTheTwo ends the tests that accept, requiring exactly one game on the server.
 */
package com.torsaren.application.play.challenges.closed

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torsaren.application.Chess24App
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.MainActivity
import com.torsaren.application.R
import com.torsaren.application.notifications.cloud.CloudMessagingService
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.network.socket.State
import com.torsaren.sdk.protobuf.Messages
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/** A second player challenges the app's user over the stand-in's pairing socket. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrivateChallengesTest {
    private val server = BackendStandIn()
    private val http = OkHttpClient()
    /**
     * This stays null until the first challenge() call. stop() cancels it, so the rival's socket
     * does not outlive its test.
     */
    private var rival: WebSocket? = null
    /** What the second player's pairing socket received. */
    private val rivalGot = CopyOnWriteArrayList<Messages.Message>()

    @Before
    fun start() { server.start() }

    @After
    fun stop() { rival?.cancel(); server.stop() }

    /**
     * Collects the text of shown TextViews, depth first. A view that is not shown contributes
     * nothing, and neither does its subtree, so only visible text counts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The second player: the stand-in's service account on its own pairing socket; with no opponent the challenge is open to all. */
    private fun challenge(opponentId: String) {
        // Once the socket exists, a later challenge is sent on it directly, so only the first call
        // fetches a token and connects.
        rival?.let { it.send(challengeMessage(opponentId).toByteString()); return }
        // Client-credentials grant using the guest client id and secret. The access_token field of
        // the JSON reply is read from the body, and use closes the response.
        val token = http.newCall(Request.Builder().url("http://127.0.0.1:8089/auth/token").post(FormBody.Builder()
            .add("grant_type", "client_credentials").add("client_id", BackendStandIn.GUEST_CLIENT_ID)
            .add("client_secret", BackendStandIn.GUEST_SECRET).build()).build()).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // The authorization header carries the raw token, with no Bearer prefix.
        rival = http.newWebSocket(Request.Builder().url("ws://127.0.0.1:8089/pairing").header("authorization", token).build(),
            object : WebSocketListener() {
                // The first challenge is sent when the socket opens; later ones go through the
                // early return above.
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { webSocket.send(challengeMessage(opponentId).toByteString()) }
                // Every binary frame the rival receives is parsed as a Message and kept, for
                // checks such as the TYPE_CHALLENGE_REMOVED after a decline.
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) { rivalGot += Messages.Message.parseFrom(bytes.toByteArray()) }
            })
    }

    /**
     * The challenge comes from player id "rival" in pool blitz_3_2 with the same clock for both
     * sides, and either colour is allowed. An empty opponentId gives isPrivate false and an empty
     * oppId, which makes it the open challenge of the custom games test.
     */
    private fun challengeMessage(opponentId: String): ByteArray {
        return Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE).setChallenge(Messages.Challenge.newBuilder()
            .setPlayer(Messages.ChallengePlayerInfo.newBuilder().setId("rival")).setIsPrivate(opponentId.isNotEmpty())
            .setPool(Messages.PoolInfo.newBuilder().setId("blitz_3_2").setTimeControl(Messages.TimeControl.newBuilder()
                .setW(Messages.Clock.newBuilder().setBase(180).setIncrement(2)).setB(Messages.Clock.newBuilder().setBase(180).setIncrement(2))))
            .setSearch(Messages.ChallengeSearchInfo.newBuilder().setOppId(opponentId).setColor(Messages.ColorInfo.newBuilder().setW(true).setB(true))))
            .build().toByteArray()
    }

    /** The accepted challenge is the stand-in's one game, open on the play screen; then back home. */
    private fun inTheGameOfTheTwo(activity: MainActivity) {
        // Waits until the play screen is open and the server holds a game, then requires exactly
        // one game. Popping with inclusive false keeps home_fragment on the stack, so the test
        // ends on home.
        val nav = activity.navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.play_fragment && server.games().isNotEmpty() }
        assertEquals(R.id.play_fragment, nav.currentDestination?.id)
        assertEquals(1, server.games().size)
        nav.popBackStack(R.id.home_fragment, false)
        repeat(20) { LaunchedApp.idle() }
    }

    @Test
    fun aReceivedChallengeIsAnnouncedListedWhereItsLinkLeadsAndAcceptedIntoAGame() {
        LaunchedApp.prepare()
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val app = activity.application as Chess24App
        // test() subscribes to the authorization result. The wait ends on either a value or an
        // error, and on an error, values()[0] below fails the test.
        val auth = app.sdk.userProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).test()
        waitFor { auth.valueCount() + auth.errorCount() > 0 }
        val pairing = app.sdk.challengesManager.pairingSocket
        // Awaited before the rival challenges, so the app's own pairing socket is connected when
        // the challenge is sent.
        waitFor { pairing.state == State.CONNECTED }

        // Giving the user's uuid as opponent makes this a private challenge addressed to the app's
        // user.
        challenge(auth.values()[0].user.fullUser.uuid)
        waitFor { app.inAppNotificationManager.currentNotificationLiveData.value != null }
        // The banner names "Guest", not the "rival" id set in the challenge's player.
        assertEquals("Guest challenged you", app.inAppNotificationManager.currentNotificationLiveData.value?.message)

        // The link to received challenges is delivered as a new intent. The wait needs both the
        // destination and "Guest" among the visible texts.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("c24://challenges/received")))
        val nav = activity.navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.private_challenges_fragment && "Guest" in texts(activity.window.decorView) }
        assertEquals(R.id.private_challenges_fragment, nav.currentDestination?.id)
        // The first argument prints every visible text if the check fails.
        assertTrue(texts(activity.window.decorView).toString(), "Guest" in texts(activity.window.decorView))

        // Accepted from the list, the challenge becomes a game of the two
        LaunchedApp.shown(activity, R.id.button_play)!!.performClick()
        inTheGameOfTheTwo(activity)
    }

    @Test
    fun theBannerDeclinesOneChallengeAndAcceptsTheNext() {
        val activity = LaunchedApp.launch()
        val app = activity.application as Chess24App
        val auth = app.sdk.userProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).test()
        // A single condition covers both the authorization result and the connected pairing
        // socket.
        waitFor { auth.valueCount() + auth.errorCount() > 0 && app.sdk.challengesManager.pairingSocket.state == State.CONNECTED }
        val me = auth.values()[0].user.fullUser.uuid
        val banner = app.inAppNotificationManager.currentNotificationLiveData
        // Two rounds on the same rival socket: the first challenge is declined with the negative
        // button, and the second is accepted with the positive one.
        for (button in listOf(R.id.negative_action_button, R.id.positive_action_button)) {
            challenge(me)
            waitFor { banner.value != null && LaunchedApp.shown(activity, button) != null }
            LaunchedApp.shown(activity, button)!!.performClick()
            if (button == R.id.negative_action_button) {
                // A decline reaches the rival as TYPE_CHALLENGE_REMOVED and creates no game. The
                // banner must be gone before the next round, so that the next wait cannot match
                // the old banner.
                waitFor { rivalGot.any { it.type == Messages.MessageType.TYPE_CHALLENGE_REMOVED } }
                assertTrue(rivalGot.any { it.type == Messages.MessageType.TYPE_CHALLENGE_REMOVED })
                assertTrue(server.games().isEmpty())
                waitFor { banner.value == null }
            }
        }
        // After the positive button, the accepted second challenge must be the server's only game.
        inTheGameOfTheTwo(activity)
    }

    @Test
    fun aPushedChallengeReachesOnlyItsUserAndANewPushTokenIsUploaded() {
        val app = LaunchedApp.launch().application as Chess24App
        val auth = app.sdk.userProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).test()
        waitFor { auth.valueCount() + auth.errorCount() > 0 }
        val me = auth.values()[0].user.fullUser.uuid
        // The push payload is a Base64-encoded TYPE_CHALLENGE Message, carried in the "event"
        // extra, whose challenge names the user as opponent.
        val event = Base64.getEncoder().encodeToString(Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE)
            .setChallenge(Messages.Challenge.newBuilder().setId("pushed").setPlayer(Messages.ChallengePlayerInfo.newBuilder().setId("rival").setName("Rival"))
                .setSearch(Messages.ChallengeSearchInfo.newBuilder().setOppId(me))).build().toByteArray())
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        // Without a userId extra, the push is expected to show no banner, and the idles give it
        // time to do so before the null check.
        service.handleIntent(Intent().putExtra("event", event))
        repeat(50) { LaunchedApp.idle() }
        assertNull(app.inAppNotificationManager.currentNotificationLiveData.value)
        // The same event with the user's uuid as userId does produce the banner.
        service.handleIntent(Intent().putExtra("event", event).putExtra("userId", me))
        waitFor { app.inAppNotificationManager.currentNotificationLiveData.value != null }
        assertEquals("Rival challenged you", app.inAppNotificationManager.currentNotificationLiveData.value?.message)
        // A new push token is expected to be sent to the server, which records it per user in
        // pushToken.
        service.onNewToken("new-token")
        waitFor { server.pushToken(me) == "new-token" }
        assertEquals("new-token", server.pushToken(me))
    }

    @Test
    fun aChallengeInTheBackgroundIsANotificationThatOpensTheListAndGoesWhenDismissed() {
        LaunchedApp.prepare()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller.get().application as Chess24App
        val auth = app.sdk.userProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).test()
        waitFor { auth.valueCount() + auth.errorCount() > 0 }
        val me = auth.values()[0].user.fullUser.uuid
        // Pausing and stopping the activity puts the app in the background, where the same kind of
        // push is expected to become a system notification.
        controller.pause().stop()
        val event = Base64.getEncoder().encodeToString(Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE)
            .setChallenge(Messages.Challenge.newBuilder().setId("late").setPlayer(Messages.ChallengePlayerInfo.newBuilder().setId("rival").setName("Rival"))
                .setSearch(Messages.ChallengeSearchInfo.newBuilder().setOppId(me))).build().toByteArray())
        Robolectric.buildService(CloudMessagingService::class.java).create().get().handleIntent(Intent().putExtra("event", event).putExtra("userId", me))
        // Robolectric's shadow of NotificationManager records what is posted, so the notification
        // can be read back.
        val shade: ShadowNotificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { shade.allNotifications.isNotEmpty() }
        val shown = shade.allNotifications.single()
        // "android.title" is the key of Notification.EXTRA_TITLE, which here holds the
        // challenger's name.
        assertEquals("Rival", shown.extras.getString("android.title"))

        // savedIntent is the Intent wrapped by the notification's content PendingIntent. Resuming
        // the activity and delivering it acts like a tap on the notification.
        controller.start().resume().newIntent(shadowOf(shown.contentIntent).savedIntent)
        val nav = controller.get().navHostFragment.navController
        waitFor { nav.currentDestination?.id == R.id.private_challenges_fragment }
        assertEquals(R.id.private_challenges_fragment, nav.currentDestination?.id)
        // Sending the deleteIntent acts like dismissing the notification, after which none may
        // remain.
        shown.deleteIntent.send()
        waitFor { shade.allNotifications.isEmpty() }
        assertTrue(shade.allNotifications.isEmpty())
    }

    @Test
    fun customGamesAskAGuestToSignInAndAPlayerJoinsAnOpenChallenge() {
        val activity = LaunchedApp.launch()
        // No sign-in yet: the app's user is still a guest when the open challenge arrives.
        waitFor { (activity.application as Chess24App).sdk.challengesManager.pairingSocket.state == State.CONNECTED }
        // An empty opponent id makes the challenge open to all.
        challenge("")
        val nav = activity.navHostFragment.navController
        // Taps Play online, then Join custom game, each once it is shown. It runs once as a guest
        // and once as a registered user.
        fun openCustomGames() = listOf(R.id.play_online_button, R.id.join_custom_game_button).forEach { id ->
            waitFor { LaunchedApp.shown(activity, id) != null }
            LaunchedApp.shown(activity, id)!!.performClick()
        }
        openCustomGames()
        // For a guest, the same taps lead to the sign-in screen instead of custom games.
        waitFor { nav.currentDestination?.id == R.id.create_account_or_sign_in_fragment }
        assertEquals(R.id.create_account_or_sign_in_fragment, nav.currentDestination?.id)
        nav.popBackStack(R.id.home_fragment, false)
        LaunchedApp.createAccount(activity, "carla")
        waitFor { (activity.application as Chess24App).sdk.userManager.isSignedInAsRegisteredUser() }
        // Selecting the home tab returns to home after account creation, so openCustomGames starts
        // from there.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.home_fragment
        openCustomGames()
        waitFor { nav.currentDestination?.id == R.id.custom_games_fragment && LaunchedApp.shown(activity, R.id.game_description) != null }
        assertEquals(R.id.custom_games_fragment, nav.currentDestination?.id)
        // The row is the description view's parent. One of its texts must start with "Guest", the
        // open challenger's shown name.
        val row = LaunchedApp.shown(activity, R.id.game_description)!!.parent as View
        assertTrue(texts(row).toString(), texts(row).any { it.startsWith("Guest") })
        row.performClick()
        waitFor { nav.currentDestination?.id == R.id.play_fragment && server.games().isNotEmpty() }
        assertEquals(R.id.play_fragment, nav.currentDestination?.id)
        assertEquals(1, server.games().size)
        // Leaves the game screen, so no frame of it is pending when the next test starts
        nav.popBackStack(R.id.home_fragment, false)
        repeat(20) { LaunchedApp.idle() }
    }
}
