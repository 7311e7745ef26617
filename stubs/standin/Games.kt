// Stand-in for the game's backend (see BackendStandIn.kt): pairing (pools and challenges) and
// play (sessions, moves, clocks, draw offers, game end with rating change). Callers hold the
// stand-in's lock.
package standin

import com.torsaren.sdk.protobuf.Messages
import com.torsaren.sdk.protobuf.Messages.GameEndReason
import com.torsaren.sdk.protobuf.Messages.GameStatus
import com.torsaren.sdk.protobuf.Messages.MessageType
import okhttp3.WebSocket
import standin.BackendStandIn.Companion.send
import java.util.UUID
import kotlin.math.pow
import kotlin.math.roundToInt

internal class Games(private val backend: BackendStandIn) {
    class Game(val id: String, val pool: Messages.PoolInfo, val players: List<String>, val rated: Boolean) {
        val position = Position(pool.fen.ifEmpty { Position.START })
        val moves = mutableListOf<Messages.Move>()
        val keys = mutableListOf(position.key())
        var status = GameStatus.RUNNING
        var reason = GameEndReason.CHECKMATE
        val start = System.currentTimeMillis()
        var finish = 0L
        var drawBy = ""
        val left = LongArray(2) { pool.timeControl.w.base * 1000L }
        var lastAt = start
        val sockets = LinkedHashMap<WebSocket, String>()
        val ratings = HashMap<String, Pair<Int, Int>>()
        val timed get() = pool.timeControl.w.base > 0
        // The clocks run once each side has made its first move.
        val clockRunning get() = timed && status == GameStatus.RUNNING && moves.size >= 2
        fun timeLeft(c: Int) = left[c] - if (clockRunning && (c == 0) == position.white) System.currentTimeMillis() - lastAt else 0
    }

    companion object {
        val SCHOLARS_MATE = listOf("e2e4", "e7e5", "f1c4", "b8c6", "d1h5", "g8f6", "h5f7")
    }

    private val pairing = LinkedHashMap<WebSocket, String?>()
    private val pools = LinkedHashMap<String, MutableList<String>>()
    private val challenges = LinkedHashMap<String, Messages.Challenge>()
    private val games = LinkedHashMap<String, Game>()

    fun all() = games.values.map { gameMessage(it) }

    fun pairingOpened(ws: WebSocket, user: String?) { pairing[ws] = user }

    fun closed(ws: WebSocket) {
        pairing.remove(ws)?.let { player -> if (pairing.values.none { it == player }) pools.values.forEach { it.remove(player) } }
        games.values.forEach { it.sockets.remove(ws) }
    }

    private fun message(type: MessageType) = Messages.Message.newBuilder().setType(type)
    private fun name(id: String) = backend.user(id)?.name ?: "Guest"
    private fun guest(id: String) = backend.user(id)?.guest ?: true
    private fun toPlayer(id: String, m: Messages.Message.Builder) = pairing.filterValues { it == id }.keys.forEach { send(it, m) }

    // ---- pairing socket ----

    fun onPairing(ws: WebSocket, m: Messages.Message) {
        when (m.type) {
            MessageType.TYPE_JOIN_POOL -> {
                val id = m.joinPool.poolIdentifier
                pairing[ws] = id.playerId
                val waiting = pools.getOrPut(id.id) { mutableListOf() }
                val opponent = waiting.firstOrNull { it != id.playerId }
                if (id.playerId !in waiting) waiting.add(id.playerId)
                send(ws, message(MessageType.TYPE_POOL_JOINED).setPoolJoined(m.joinPool))
                if (opponent != null) {
                    waiting.removeAll(listOf(opponent, id.playerId))
                    val game = newGame(poolInfo(id.id), opponent, id.playerId, Math.random() < 0.5, !guest(opponent) && !guest(id.playerId))
                    for (p in game.players) toPlayer(p, paired(game, p, null, id.playerId))
                }
            }
            MessageType.TYPE_LEAVE_POOL -> {
                val id = m.leavePool.poolIdentifier
                pools[id.id]?.remove(id.playerId)
                send(ws, message(MessageType.TYPE_POOL_LEFT).setPoolLeft(m.leavePool))
            }
            MessageType.TYPE_GET_CHALLENGES -> send(ws, message(MessageType.TYPE_CHALLENGES_RECEIVED).setChallenges(
                Messages.ChallengeList.newBuilder().setIsInvalidation(true)
                    .addAllChallenges(challenges.values.filter { sees(pairing[ws], it) })))
            MessageType.TYPE_CHALLENGE -> challenge(ws, m.challenge)
            MessageType.TYPE_CHALLENGE_ACCEPTED -> accept(ws, m.handleChallenge.challengeId)
            MessageType.TYPE_CHALLENGE_REMOVED -> {
                val c = challenges[m.handleChallenge.challengeId] ?: return
                if (pairing[ws] == c.player.id || pairing[ws] == c.search.oppId) remove(c)
            }
            else -> {}
        }
    }

    /** Open challenges are public; closed ones go to their two players; link challenges to their maker. */
    private fun sees(player: String?, c: Messages.Challenge) =
        player == c.player.id || player == c.search.oppId || !c.isPrivate && c.search.oppId.isEmpty()

    private fun challenge(ws: WebSocket, sent: Messages.Challenge) {
        val from = sent.player.id.ifEmpty { pairing[ws] ?: return }
        pairing[ws] = from
        val c = sent.toBuilder()
            .setId(sent.id.takeIf { it.isNotEmpty() && it !in challenges } ?: UUID.randomUUID().toString())
            .setDate(System.currentTimeMillis())
            .setPlayer(Messages.ChallengePlayerInfo.newBuilder().setId(from).setName(name(from)).setElo(rating(from, sent.pool)))
        val opp = sent.search.oppId
        if (opp.isNotEmpty()) c.setOpponent(Messages.ChallengePlayerInfo.newBuilder().setId(opp).setName(name(opp)).setElo(rating(opp, sent.pool)))
        val challenge = c.build()
        challenges[challenge.id] = challenge
        if (challenge.isPrivate) send(ws, message(MessageType.TYPE_PRIVATE_CHALLENGES_CREATED).setPrivateChallengeCreated(
            Messages.PrivateChallengeCreated.newBuilder().setId(challenge.id).setDeepLink("c24://playWithFriend/${challenge.id}")))
        val list = message(MessageType.TYPE_CHALLENGES_RECEIVED)
            .setChallenges(Messages.ChallengeList.newBuilder().addChallenges(challenge))
        pairing.filter { sees(it.value, challenge) }.keys.forEach { send(it, list) }
    }

    private fun accept(ws: WebSocket, id: String) {
        val c = challenges[id]
        val by = pairing[ws]
        if (c == null || by == null || by == c.player.id || c.search.oppId.isNotEmpty() && c.search.oppId != by) {
            send(ws, message(MessageType.TYPE_CHALLENGE_ERROR).setChallengeError(Messages.ChallengeError.newBuilder().setChallengeId(id)))
            return
        }
        remove(c)
        val color = c.search.color
        val makerWhite = if (color.w != color.b) color.w else Math.random() < 0.5
        val game = newGame(c.pool, c.player.id, by, makerWhite, c.search.rated.yes && !guest(c.player.id) && !guest(by))
        for (p in game.players) toPlayer(p, paired(game, p, c, by))
    }

    private fun remove(c: Messages.Challenge) {
        val before = pairing.filter { sees(it.value, c) }.keys
        challenges.remove(c.id)
        val m = message(MessageType.TYPE_CHALLENGE_REMOVED).setHandleChallenge(Messages.HandleChallenge.newBuilder().setChallengeId(c.id))
        before.forEach { send(it, m) }
    }

    /** A pool's clock comes from its id: the first number is minutes, the second the increment in seconds. */
    private fun poolInfo(id: String): Messages.PoolInfo {
        val n = Regex("\\d+").findAll(id).map { it.value.toInt() }.toList()
        val clock = Messages.Clock.newBuilder().setBase((n.firstOrNull() ?: 0) * 60).setIncrement(n.getOrElse(1) { 0 })
        return Messages.PoolInfo.newBuilder().setId(id).setFen(Position.START)
            .setTimeControl(Messages.TimeControl.newBuilder().setW(clock).setB(clock)).build()
    }

    private fun newGame(pool: Messages.PoolInfo, a: String, b: String, aWhite: Boolean, rated: Boolean): Game {
        val game = Game(UUID.randomUUID().toString().replace("-", ""), pool, if (aWhite) listOf(a, b) else listOf(b, a), rated)
        games[game.id] = game
        return game
    }

    private fun paired(g: Game, to: String, c: Messages.Challenge?, acceptedBy: String): Messages.Message.Builder {
        val opp = g.players.first { it != to }
        val p = Messages.Paired.newBuilder().setSession(session(g, to)).setAcceptedBy(acceptedBy)
            .setOpponentId(opp).setOpponentName(name(opp)).setPool(g.pool)
        c?.let { p.setChallenge(it) }
        return message(MessageType.TYPE_PAIRED).setPaired(p)
    }

    private fun session(g: Game, player: String) = Messages.SessionIdentifier.newBuilder().setSessionId(g.id).setPlayerId(player)

    // ---- ratings: one Elo per user and time-control type ----

    private fun eloType(pool: Messages.PoolInfo): String {
        val t = pool.timeControl.w.base + 40 * pool.timeControl.w.increment
        return when { t == 0 -> "classic"; t < 180 -> "bullet"; t < 480 -> "blitz"; t < 1500 -> "rapid"; else -> "classic" }
    }

    private fun rating(id: String, pool: Messages.PoolInfo) = backend.user(id)?.ratings?.get(eloType(pool)) ?: 1500

    private fun player(g: Game, c: Int): Messages.Player.Builder {
        val id = g.players[c]
        val (pre, now) = g.ratings[id] ?: rating(id, g.pool).let { it to it }
        return Messages.Player.newBuilder().setPlayerId(id).setName(name(id))
            .setColor(if (c == 0) Messages.Color.WHITE else Messages.Color.BLACK)
            .setGlickoRating(Messages.GlickoRating.newBuilder().setEloType(eloType(g.pool)).setPreRating(pre).setRating(now).setRatingChange(now - pre))
    }

    // ---- play socket ----

    private fun gameMessage(g: Game) = Messages.GameMessage.newBuilder().setSessionId(g.id).setPool(g.pool)
        .setFen(g.position.fen()).addAllMoves(g.moves)
        .setMeta(Messages.GameMeta.newBuilder().setStatus(g.status).setGameEndReason(g.reason).setStartTime(g.start)
            .setFinishTime(g.finish).setIsRated(g.rated).setDrawOfferedBy(g.drawBy))
        .addPlayers(player(g, 0)).addPlayers(player(g, 1))
        .apply {
            if (g.timed) for (c in 0..1) addTimesLeft(Messages.Timeleft.newBuilder()
                .setColor(if (c == 0) Messages.Color.WHITE else Messages.Color.BLACK).setTimeLeft(g.timeLeft(c).coerceAtLeast(0).toInt()))
        }.build()

    private fun toGame(g: Game, m: Messages.Message.Builder) = g.sockets.keys.forEach { send(it, m) }
    private fun toOpponent(g: Game, player: String, m: Messages.Message.Builder) =
        g.sockets.filterValues { it != player }.keys.forEach { send(it, m) }
    private fun gameUpdate(g: Game) = message(MessageType.TYPE_GAME).setGameMessage(gameMessage(g))

    fun onPlay(ws: WebSocket, pathPlayer: String, m: Messages.Message) {
        if (m.type == MessageType.TYPE_JOIN_SESSION) {
            val g = games[m.joinSession.session.sessionId]
            if (g == null || m.joinSession.session.playerId != pathPlayer || pathPlayer !in g.players) {
                send(ws, message(MessageType.TYPE_ERROR).setError(Messages.ErrorInfo.newBuilder().setSession(m.joinSession.session).setMessage("unknown session")))
                return
            }
            g.sockets[ws] = pathPlayer
            send(ws, gameUpdate(g))
            return
        }
        val sid = when (m.type) {
            MessageType.TYPE_MOVE -> m.move.sessionId
            MessageType.TYPE_RESIGN -> m.resign.session.sessionId
            MessageType.TYPE_ABORT -> m.abort.session.sessionId
            MessageType.TYPE_OFFER_DRAW -> m.offerDraw.session.sessionId
            else -> m.declineDraw.session.sessionId
        }
        val g = games[sid]?.takeIf { ws in it.sockets } ?: games.values.lastOrNull { ws in it.sockets } ?: return
        val player = g.sockets.getValue(ws)
        val c = g.players.indexOf(player)
        val opponent = g.players[1 - c]
        if (g.status != GameStatus.RUNNING) return send(ws, gameUpdate(g))
        when (m.type) {
            MessageType.TYPE_MOVE -> move(g, c, m.move, ws)
            MessageType.TYPE_RESIGN -> end(g, if (c == 0) GameStatus.BLACK_WINS else GameStatus.WHITE_WINS, GameEndReason.RESIGN)
            MessageType.TYPE_ABORT -> end(g, GameStatus.STATUS_ABORTED, GameEndReason.CHECKMATE)
            MessageType.TYPE_OFFER_DRAW -> if (g.drawBy == opponent) end(g, GameStatus.DRAW, GameEndReason.DRAW_AGREED) else {
                g.drawBy = player
                toOpponent(g, player, message(MessageType.TYPE_OFFER_DRAW).setOfferDraw(Messages.OfferDraw.newBuilder().setSession(session(g, player))))
                toGame(g, gameUpdate(g))
            }
            MessageType.TYPE_DECLINE_DRAW -> if (g.drawBy == opponent) {
                g.drawBy = ""
                toOpponent(g, player, message(MessageType.TYPE_DECLINE_DRAW).setDeclineDraw(Messages.DeclineDraw.newBuilder().setSession(session(g, player))))
                toGame(g, gameUpdate(g))
            }
            else -> {}
        }
    }

    /** A move that is not legal, or not the sender's turn, only gets the game sent back. */
    private fun move(g: Game, c: Int, m: Messages.Move, ws: WebSocket?) {
        val pos = g.position
        val from = (m.startSquare.y - 1) * 8 + m.startSquare.x - 1
        var to = (m.endSquare.y - 1) * 8 + m.endSquare.x - 1
        // Castling may come as the king taking its own rook.
        if (from in 0..63 && to in 0..63 && pos.board[from].lowercaseChar() == 'k' && pos.board[to] == (if (c == 0) 'R' else 'r')) to = from + if (to > from) 2 else -2
        val promo = mapOf(Messages.PieceType.KNIGHT to 'n', Messages.PieceType.BISHOP to 'b', Messages.PieceType.ROOK to 'r')[m.promotion] ?: 'q'
        val legal = (c == 0) == pos.white && pos.legalMoves().any { it.first == from && it.second == to && (it.third == null || it.third == promo) }
        if (!legal) return ws?.let { send(it, gameUpdate(g)) } ?: Unit
        val now = System.currentTimeMillis()
        if (g.clockRunning) {
            g.left[c] -= now - g.lastAt
            if (g.left[c] <= 0) return flag(g, c)
            g.left[c] += g.pool.timeControl.w.increment * 1000L
        }
        g.lastAt = now
        pos.play(from, to, promo)
        if (g.drawBy.isNotEmpty() && g.drawBy != g.players[c]) g.drawBy = ""
        val echo = Messages.Move.newBuilder().setSessionId(g.id).setKnotId(g.moves.size + 1).setEndTime(now)
            .setStartSquare(m.startSquare).setEndSquare(Messages.Square.newBuilder().setX(to % 8 + 1).setY(to / 8 + 1))
            .setPromotion(m.promotion).setColor(if (c == 0) Messages.Color.WHITE else Messages.Color.BLACK)
            .setNewVersion(pos.fen()).setTimeLeft(if (g.timed) g.left[c].toInt() else 0).build()
        g.moves.add(echo)
        g.keys.add(pos.key())
        toGame(g, message(MessageType.TYPE_MOVE).setMove(echo))
        val win = if (c == 0) GameStatus.WHITE_WINS else GameStatus.BLACK_WINS
        when {
            pos.legalMoves().isEmpty() -> if (pos.inCheck()) end(g, win, GameEndReason.CHECKMATE) else end(g, GameStatus.DRAW, GameEndReason.STALEMATE)
            pos.insufficientMaterial() -> end(g, GameStatus.DRAW, GameEndReason.INSUFFICIENT_MATERIAL)
            pos.halfmoves >= 100 -> end(g, GameStatus.DRAW, GameEndReason.FIFTY_MOVE_RULE)
            g.keys.count { it == pos.key() } >= 3 -> end(g, GameStatus.DRAW, GameEndReason.TRIPLE_REPETITION)
        }
    }

    fun checkClocks() {
        for (g in games.values) {
            val c = if (g.position.white) 0 else 1
            if (g.clockRunning && g.timeLeft(c) <= 0) flag(g, c)
        }
    }

    /** Side [c] ran out of time: the other side wins unless it has only its king left. */
    private fun flag(g: Game, c: Int) {
        g.left[c] = 0
        val bare = g.position.board.none { it != '.' && it.lowercaseChar() != 'k' && it.isUpperCase() == (c == 1) }
        if (bare) end(g, GameStatus.DRAW, GameEndReason.CLOCKFLAG_VS_INSUFFICIENT_MATERIAL)
        else end(g, if (c == 0) GameStatus.BLACK_WINS else GameStatus.WHITE_WINS, GameEndReason.CLOCKFLAG)
    }

    private fun end(g: Game, status: GameStatus, reason: GameEndReason) {
        val now = System.currentTimeMillis()
        if (g.clockRunning) g.left[if (g.position.white) 0 else 1] -= now - g.lastAt
        g.status = status
        g.reason = reason
        g.finish = now
        g.drawBy = ""
        if (g.rated && status != GameStatus.STATUS_ABORTED) {
            val type = eloType(g.pool)
            val (w, b) = g.players.map { rating(it, g.pool) }
            val score = when (status) { GameStatus.WHITE_WINS -> 1.0; GameStatus.BLACK_WINS -> 0.0; else -> 0.5 }
            val change = (20 * (score - 1 / (1 + 10.0.pow((b - w) / 400.0)))).roundToInt()
            g.ratings[g.players[0]] = w to w + change
            g.ratings[g.players[1]] = b to b - change
            g.ratings.forEach { (id, r) -> backend.user(id)?.ratings?.put(type, r.second) }
        }
        val ended = Messages.GameEnded.newBuilder().setSessionId(g.id).setStatus(status).setGameEndReason(reason)
            .addPlayers(player(g, 0)).addPlayers(player(g, 1))
        // The final GAME carries the end in its meta and, beside it, the GameEnded payload.
        toGame(g, gameUpdate(g).setGameEnded(ended))
    }

    // ---- REST: a user's games and rating history ----

    /** A rated game of [white] and [black] in pool [pool] that white won by the scholar's mate (a test's own history). */
    fun addFinished(white: String, black: String, pool: String) = addRunning(white, black, pool, SCHOLARS_MATE)

    /** A rated game of [white] and [black] in pool [pool] with [moves] ("e2e4", …) played; it runs on unless they end it. */
    fun addRunning(white: String, black: String, pool: String, moves: List<String>) = newGame(poolInfo(pool), white, black, true, true).also { g ->
        for (m in moves) move(g, if (g.position.white) 0 else 1, Messages.Move.newBuilder().setStartSquare(square(m.take(2))).setEndSquare(square(m.substring(2))).build(), null)
    }.id

    private fun square(name: String) = Messages.Square.newBuilder().setX(name[0] - 'a' + 1).setY(name[1] - '0')

    /** Running games of [user], or finished ones newest first (before [earlierThan] ms, else from [offset]). */
    fun gameList(user: String, running: Boolean, offset: Int = 0, limit: Int = Int.MAX_VALUE, earlierThan: Long? = null): Messages.GameList {
        val all = games.values.filter { user in it.players && (it.status == GameStatus.RUNNING) == running }.sortedByDescending { it.finish }
        val page = (if (earlierThan != null) all.filter { it.finish < earlierThan } else all.drop(offset)).take(limit)
        return Messages.GameList.newBuilder().setTimestamp(page.lastOrNull()?.finish ?: 0)
            .setGames(Messages.Games.newBuilder().addAllGames(page.map { gameMessage(it) }))
            .setUsers(Messages.Users.newBuilder().addAllUsers(page.flatMap { it.players }.distinct()
                .map { Messages.UserInfo.newBuilder().setUuid(it).setCountry(backend.user(it)?.country ?: "").build() })).build()
    }

    /** Per rating type, the user's rating at the end of each [interval]-second step from [start] to [end] (seconds). */
    fun ratingsHistory(user: String, start: Int, end: Int, interval: Int): Map<String, List<Int>> {
        val steps = ((end.toLong() - start + interval - 1) / interval.coerceAtLeast(1)).toInt().coerceIn(0, 10_000)
        val rated = games.values.filter { it.ratings.containsKey(user) }.sortedBy { it.finish }
        return mapOf("bullet" to "bullet", "blitz" to "blitz", "rapid" to "rapid", "classical" to "classic").mapValues { (_, type) ->
            val mine = rated.filter { eloType(it.pool) == type }.map { it.finish / 1000 to it.ratings.getValue(user) }
            var rating = mine.firstOrNull()?.second?.first ?: backend.user(user)?.ratings?.get(type) ?: 1500
            var next = 0
            List(steps) { i ->
                while (next < mine.size && mine[next].first < start + (i + 1L) * interval) rating = mine[next++].second.second
                rating
            }
        }
    }
}
