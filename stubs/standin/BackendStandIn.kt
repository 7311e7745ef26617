// Stand-in for the game's backend (REST, token endpoint and the pairing, play and broadcast
// sockets), run in-process on loopback for tests and the start command. It is not the real server:
// it answers what the app sends from the request and from what it holds (users it created, tokens
// it issued, pools, challenges and games in memory).
//
// One server, one port (default 8089); what each base URL of the LOCAL configuration points at:
//   auth (AuthorizationApiConfiguration.authBaseUrl)  http://127.0.0.1:8089/auth/   -> POST /auth/token
//   apiUrl (MobileApi)                                http://127.0.0.1:8089/api/    -> /api/mobile/guest/add,
//                                                        /api/mobile/user/{uuid}, /api/notification/register, /api/getPlayersByNick/{nick}/{exact},
//                                                        /api/v1/user/{ratings,runningGames,finishedGames} (from the games held)
//                                                        /api/v1/puzzles/getpuzzles (from the puzzle set in Puzzles.kt)
//   userUrl (UserApi)                                 http://127.0.0.1:8089/user/   -> POST /user/v1/user,
//                                                        GET/PUT/POST /user/v1/user/{uuid}/attribute/{service}/{type},
//                                                        GET /user/v1/user/verify/{email}/send-verification (verifyEmail marks it opened)
//   paymentsUrl (PurchaseApi; its path has a leading slash, so it is served from the root)
//                                                     http://127.0.0.1:8089/payments/ -> POST /v1/mobile/android/purchase
//   feedsUrl, chatUrl (root paths /v1/feed*, /v2/feed*) http://127.0.0.1:8089  -> Feeds.kt (feed, likes, views, puzzle results, comments);
//                                                        POST /user/v1/users gives comment authors
//   newsUrl                                           http://127.0.0.1:8089/news/   -> GET /news/{slug}: the article page
//   playServerUrl                                     ws://127.0.0.1:8089           -> /play/<hex>/<playerId>
//   broadcastUrl                                      ws://127.0.0.1:8089/watch     (tournaments: Broadcasts.kt; analysis: Analyses.kt)
//   pairingServerUrl                                  ws://127.0.0.1:8089/pairing   (any other socket path pairs too)
// Clients: CLIENT_ID signs users in (password, refresh_token and, for EXTERNAL_IDENTITIES, token-exchange grants); GUEST_CLIENT_ID with
// GUEST_SECRET is the service account (client_credentials, and refresh_token with the secret).
// Sockets need the "authorization" header holding an access token the stand-in issued.
package standin

import com.squareup.moshi.Moshi
import com.torsaren.sdk.protobuf.Messages
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class BackendStandIn {
    internal class User(
        val uuid: String, val name: String, val guest: Boolean, val country: String, val language: String,
        val username: String? = null, val email: String? = null, val password: String? = null,
        var emailVerified: Boolean = false, val ratings: MutableMap<String, Int> = mutableMapOf(),
        val authServiceId: String? = null, val attributes: MutableMap<String, Any?> = mutableMapOf(),
    )

    /** What one grant gave: access and refresh token share it, so binding a guest binds both. */
    private class Grant(var user: String?, val client: String, val accessExpires: Long, val refreshExpires: Long, val sub: String? = null)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val users = LinkedHashMap<String, User>()
    private val accessTokens = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, Grant>()
    private val pushTokens = HashMap<String, String>()
    /** The purchase tokens sent for validation, every one refused (one sent before as already activated). */
    val purchaseTokens: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    internal val games = Games(this)
    private val broadcasts = Broadcasts()
    private val analyses = Analyses()
    private val feeds = Feeds()
    /** The puzzle set it answers from; a test may empty it */
    internal val puzzles = Puzzles.all.toMutableList()
    private var server: MockWebServer? = null
    private var timer: ScheduledExecutorService? = null

    fun start(port: Int = DEFAULT_PORT): BackendStandIn {
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                try { synchronized(this@BackendStandIn) { route(request) } } catch (e: Exception) {
                    reply(400, mapOf("type" to 400, "error" to mapOf("message" to e.toString())))
                }
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in clocks").apply { isDaemon = true } }.also {
            it.scheduleWithFixedDelay({ synchronized(this) { games.checkClocks() } }, 500, 500, TimeUnit.MILLISECONDS)
        }
        return this
    }

    fun stop() {
        timer?.shutdownNow()
        server?.shutdown()
        server = null
    }

    /** The games the stand-in holds, as the play socket would send them. */
    @Synchronized
    fun games(): List<Messages.GameMessage> = games.all()

    @Synchronized
    internal fun user(uuid: String): User? = users[uuid]

    /** Test hook: the user of this e-mail opens the link the verification mail holds. */
    @Synchronized
    fun verifyEmail(email: String) = users.values.filter { it.email == email }.forEach { it.emailVerified = true }

    /** Test hook: an account made elsewhere, as `POST v1/user` makes it (its nickname and e-mail are then taken); its id. */
    @Synchronized
    fun addUser(username: String, email: String, password: String): String =
        createAccount(mapOf("username" to username, "email" to email, "password" to password)).let { users.values.last().uuid }

    /** Test hook: a finished rated game of two user ids, white mating in seven plies; its id. */
    @Synchronized
    fun addFinishedGame(white: String, black: String, pool: String = "blitz_5_0") = games.addFinished(white, black, pool)

    /** Test hook: a running rated game of two user ids with these moves ("e2e4", …) played; its id. */
    @Synchronized
    fun addRunningGame(white: String, black: String, moves: List<String>, pool: String = "blitz_5_0") = games.addRunning(white, black, pool, moves)

    /** Test hook: the push token registered for this user. */
    @Synchronized
    fun pushToken(uuid: String): String? = pushTokens[uuid]

    /** Test hook: the puzzle results sent for this feed item (true: solved), by user id. */
    @Synchronized
    fun feedPuzzleResults(feedId: Int): Map<String, Boolean> = feeds.items.first { it.id == feedId }.results.toMap()

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        val method = request.method ?: "GET"
        if (request.getHeader("Upgrade").equals("websocket", true)) {
            val grant = grant(request.getHeader("authorization")) ?: return reply(401, mapOf("error" to "invalid_token"))
            return MockResponse().withWebSocketUpgrade(socket(path, grant.user))
        }
        if (method == "POST" && path == "/auth/token") return token(form(request.body.readUtf8()))
        // Article pages (newsUrl + slug) are opened by a web view, without a token.
        if (method == "GET" && path.startsWith("/news/")) return feeds.newsPage(path.removePrefix("/news/"))
        val grant = grant(request.getHeader("Authorization"))
            ?: return reply(401, mapOf("type" to 401, "error" to mapOf("message" to "unauthorized")))
        val body by lazy { json.fromJson(request.body.readUtf8().ifEmpty { "{}" }) as Map<*, *> }
        val query = { name: String -> request.requestUrl?.queryParameter(name) }
        val me = { users[query("userId")]?.takeIf { it.uuid == grant.user } }
        return when {
            method == "GET" && path == "/api/v1/user/ratings" -> me()?.let {
                reply(200, games.ratingsHistory(it.uuid, query("startTimestamp")!!.toInt(), query("endTimestamp")!!.toInt(), query("groupInterval")!!.toInt()))
            } ?: reply(403, mapOf("type" to 403, "error" to mapOf("message" to "not your user")))
            method == "GET" && (path == "/api/v1/user/runningGames" || path == "/api/v1/user/finishedGames") -> me()?.let {
                MockResponse().setHeader("Content-Type", "application/x-protobuf").setBody(okio.Buffer().write(games.gameList(it.uuid,
                    path.endsWith("runningGames"), query("offset")?.toInt() ?: 0, query("limit")?.toInt() ?: 20, query("earlierThan")?.toLong()).toByteArray()))
            } ?: reply(403, mapOf("type" to 403, "error" to mapOf("message" to "not your user")))
            path.startsWith("/user/v1/user/") && "/attribute/" in path -> {
                val u = users[path.removePrefix("/user/v1/user/").substringBefore('/')]?.takeIf { it.uuid == grant.user }
                    ?: return reply(403, mapOf("error" to mapOf("message" to "not your user")))
                val key = path.substringAfter("/attribute/")
                when (method) {
                    "GET" -> u.attributes[key]?.let { reply(200, mapOf("data" to mapOf("value" to it))) }
                        ?: reply(404, mapOf("error" to mapOf("message" to "no attribute $key")))
                    "PUT", "POST" -> if ((method == "POST") == (key in u.attributes)) reply(409, mapOf("error" to mapOf("message" to "attribute $key")))
                        else { u.attributes[key] = body["value"]; reply(200, mapOf("data" to body)) }
                    else -> reply(405, mapOf("error" to mapOf("message" to method)))
                }
            }
            method == "POST" && path == "/api/mobile/guest/add" -> {
                val user = User(UUID.randomUUID().toString(), "Guest", true, body["country"] as? String ?: "US", body["lang"] as? String ?: "en")
                users[user.uuid] = user
                grant.user = user.uuid
                reply(200, mapOf("type" to 200, "data" to mapOf("player" to userJson(user))))
            }
            method == "GET" && path.startsWith("/api/mobile/user/") -> users[path.substringAfterLast('/')]
                ?.let { reply(200, mapOf("type" to 200, "data" to mapOf("player" to userJson(it)))) }
                ?: reply(404, mapOf("type" to 404, "error" to mapOf("message" to "user not found")))
            method == "GET" && path.startsWith("/api/getPlayersByNick/") -> path.split('/').let { (_, _, _, nick, exact) ->
                val n = URLDecoder.decode(nick, "UTF-8")
                reply(200, mapOf("players" to users.values.filter { if (exact == "true") it.name.equals(n, true) else it.name.contains(n, true) }.map(::userJson)))
            }
            method == "GET" && path == "/api/v1/puzzles/getpuzzles" -> reply(200, mapOf("response" to Puzzles.pick(puzzles, query("mode")!!,
                query("puzzleCount")!!.toInt(), query("minRating")?.toDouble(), query("maxRating")?.toDouble(), query("targetRating")?.toDouble())))
            method == "POST" && path == "/api/notification/register" -> {
                pushTokens[body["playerId"] as String] = body["token"] as String
                reply(200, mapOf("type" to 200, "data" to body))
            }
            method == "POST" && path == "/user/v1/user" -> createAccount(body)
            method == "GET" && path.startsWith("/user/v1/user/verify/") -> users.values
                .firstOrNull { it.email == URLDecoder.decode(path.split('/')[5], "UTF-8") && it.uuid == grant.user }
                ?.let { reply(200, mapOf("data" to userJson(it))) } ?: reply(404, mapOf("error" to mapOf("message" to "unknown e-mail")))
            method == "POST" && path == "/user/v1/users" -> reply(200, mapOf("data" to (body["uuids"] as List<*>).mapNotNull { users[it]?.let(::userJson) }))
            path.startsWith("/v1/feed") || path.startsWith("/v2/feed") -> feeds.route(method, path, query, { body }, grant.user).let { (code, b) -> reply(code, b) }
            method == "POST" && path == "/v1/mobile/android/purchase" -> (body["purchaseToken"] as String).let {
                val reason = if (it in purchaseTokens) "already_activated" else "purchase_invalid"
                purchaseTokens.add(it)
                reply(400, mapOf("error" to mapOf("message" to "purchase not valid", "reasons" to listOf(reason)))) }
            else -> reply(404, mapOf("type" to 404, "error" to mapOf("message" to "not found: $method $path")))
        }
    }

    private fun token(form: Map<String, String>): MockResponse {
        val client = form["client_id"] ?: ""
        val fail = { code: Int, error: String -> reply(code, mapOf("error" to error)) }
        var sub: String? = null
        val user: String? = when (form["grant_type"]) {
            "client_credentials" -> if (client == GUEST_CLIENT_ID && form["client_secret"] == GUEST_SECRET) null
                else return fail(401, "invalid_client")
            "password" -> {
                if (client != CLIENT_ID) return fail(401, "invalid_client")
                val login = form["username"] ?: ""
                users.values.firstOrNull { (it.username == login || it.email == login) && it.password == form["password"] }?.uuid
                    ?: return fail(401, "invalid_grant")
            }
            "refresh_token" -> {
                val old = refreshTokens[form["refresh_token"]]?.takeIf { it.refreshExpires > System.currentTimeMillis() }
                    ?: return fail(400, "invalid_grant")
                if (old.client != client || client == GUEST_CLIENT_ID && form["client_secret"] != GUEST_SECRET) return fail(401, "invalid_client")
                refreshTokens.remove(form["refresh_token"])
                sub = old.sub
                // An external sign-in with no account yet gets it once one is created for its subject.
                old.user ?: users.values.firstOrNull { sub != null && it.authServiceId == sub }?.uuid
            }
            "urn:ietf:params:oauth:grant-type:token-exchange" -> {
                if (client != CLIENT_ID) return fail(401, "invalid_client")
                val identity = EXTERNAL_IDENTITIES[form["subject_issuer"] to form["subject_token"]] ?: return fail(400, "invalid_token")
                sub = identity[0]
                users.values.firstOrNull { it.authServiceId == sub }?.uuid
            }
            else -> return fail(400, "unsupported_grant_type")
        }
        val now = System.currentTimeMillis()
        val grant = Grant(user, client, now + ACCESS_SECONDS * 1000L, now + REFRESH_SECONDS * 1000L, sub)
        val u = user?.let { users[it] }
        val external = EXTERNAL_IDENTITIES.values.firstOrNull { u == null && it[0] == sub }
        val claims = mapOf("uuid" to u?.uuid, "sub" to (u?.uuid ?: sub), "given_name" to (u?.name ?: external?.get(2)),
            "family_name" to external?.get(3), "email" to (u?.email ?: external?.get(1)), "jti" to UUID.randomUUID().toString())
        // As in a JWT, the payload is URL-safe Base64 without padding.
        val access = "stand-in." + Base64.getUrlEncoder().withoutPadding().encodeToString(json.toJson(claims).toByteArray()) + ".unsigned"
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = grant
        refreshTokens[refresh] = grant
        return reply(200, mapOf(
            "access_token" to access, "expires_in" to ACCESS_SECONDS, "not-before-policy" to 0,
            "refresh_expires_in" to REFRESH_SECONDS, "refresh_token" to refresh, "scope" to "openid",
            "session_state" to UUID.randomUUID().toString(), "token_type" to "Bearer"))
    }

    private fun createAccount(body: Map<*, *>): MockResponse {
        val username = body["username"] as? String ?: ""
        val email = body["email"] as? String ?: ""
        val password = body["password"] as? String ?: ""
        val reasons = listOfNotNull(
            "username_too_short:3".takeIf { username.length < 3 },
            "username_taken".takeIf { users.values.any { it.username.equals(username, true) } },
            "email_invalid".takeIf { !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) },
            "email_taken".takeIf { users.values.any { it.email.equals(email, true) } },
            "password_too_short:8".takeIf { password.length < 8 },
            "password_missing_digit:1".takeIf { password.none { it.isDigit() } },
        )
        if (reasons.isNotEmpty()) return reply(400, mapOf("error" to mapOf("message" to "invalid account", "reasons" to reasons)))
        val user = User(UUID.randomUUID().toString(), username, false, body["country"] as? String ?: "USA",
            body["language"] as? String ?: "en", username, email, password, body["isEmailValidated"] == true,
            authServiceId = body["authServiceId"] as? String)
        users[user.uuid] = user
        return reply(200, mapOf("data" to userJson(user)))
    }

    /** The user record the REST endpoints answer with (FullUser). */
    private fun userJson(u: User) = mapOf(
        "id" to u.uuid, "uuid" to u.uuid, "name" to u.name, "username" to u.username, "guest" to u.guest,
        "premium" to false, "email" to u.email, "emailVerificationStatus" to if (u.emailVerified) "VERIFIED" else "UNVERIFIED",
        "country" to u.country, "language" to u.language, "type" to if (u.guest) "HUMAN_GUEST" else "HUMAN",
        "elos" to u.ratings.mapValues { (type, rating) -> mapOf("eloType" to type, "rating" to rating) })

    private fun grant(header: String?): Grant? = accessTokens[header?.removePrefix("Bearer ")?.trim()]
        ?.takeIf { it.accessExpires > System.currentTimeMillis() }

    private fun form(body: String) = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun reply(code: Int, body: Any) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    /** One listener per socket; the path picks play, broadcast or pairing. */
    private fun socket(path: String, user: String?) = object : WebSocketListener() {
        val play = path.startsWith("/play/")
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@BackendStandIn) {
            if (!play && path != "/watch") games.pairingOpened(webSocket, user)
            send(webSocket, Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_HELLO)
                .setHello(Messages.Hello.newBuilder().setServerTime(System.currentTimeMillis())))
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = synchronized(this@BackendStandIn) {
            val message = Messages.Message.parseFrom(bytes.toByteArray())
            when {
                play -> games.onPlay(webSocket, path.substringAfterLast('/'), message)
                path == "/watch" -> onBroadcast(webSocket, message)
                else -> games.onPairing(webSocket, message)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            onFailure(webSocket, RuntimeException(reason), null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
            synchronized(this@BackendStandIn) { games.closed(webSocket) }
    }

    /** The broadcast socket: the tournaments held in [broadcasts] and engine analysis of a position sent ([analyses]). */
    private fun onBroadcast(ws: WebSocket, m: Messages.Message) {
        when (m.type) {
            Messages.MessageType.TYPE_SUBSCRIBE_ANALYSIS -> analyses.subscribe(ws, m.engineFen)
            else -> broadcasts.onMessage(ws, m)
        }
    }

    companion object {
        const val DEFAULT_PORT = 8089
        const val CLIENT_ID = "mobile"
        const val GUEST_CLIENT_ID = "mobile-guest"
        const val GUEST_SECRET = "stand-in-guest-secret"
        const val ACCESS_SECONDS = 3600
        const val REFRESH_SECONDS = 30 * 24 * 3600
        /** Identities of outside sign-in services, by (issuer, token): subject, e-mail, given and family name. */
        val EXTERNAL_IDENTITIES = mapOf(("facebook" to "facebook-test-token") to listOf("facebook-subject-1", "fb.player@example.com", "Facebook", "Player"))

        internal fun moshiJson(value: Any): String = Moshi.Builder().build().adapter(Any::class.java).toJson(value)

        internal fun send(ws: WebSocket, message: Messages.Message.Builder) {
            ws.send(ByteString.of(*message.build().toByteArray()))
        }
    }
}
