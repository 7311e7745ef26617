// Stand-in for the game's backend (see BackendStandIn.kt): the tournaments of the broadcast socket
// (/watch). It holds a few tournaments (players, rounds of one-game matches, a video) and answers the
// list, a full tournament, a game (also to a game's subscriber), and a tournament's subscribe with one
// live update: the first running game ends 1-0, which it also applies to what it holds. Callers hold
// the stand-in's lock.
package standin

import Chess24.Protobuf.Legacy.`Tournament$BroadcastError` as BroadcastError
import Chess24.Protobuf.Legacy.`Tournament$BroadcastGame` as BroadcastGame
import Chess24.Protobuf.Legacy.`Tournament$BroadcastResponse` as BroadcastResponse
import Chess24.Protobuf.Legacy.`Tournament$FullTournament` as FullTournament
import Chess24.Protobuf.Legacy.`Tournament$ShortTournament` as ShortTournament
import com.google.protobuf.CodedOutputStream
import com.torsaren.sdk.protobuf.Messages
import com.torsaren.sdk.protobuf.Messages.MessageType
import okhttp3.WebSocket
import standin.BackendStandIn.Companion.send
import java.io.ByteArrayOutputStream

/**
 * Builds every reply as raw protobuf wire bytes through Pb, then parses them into the legacy
 * message classes before wrapping them in a Messages.Message. A game's status comes only from its
 * result and from its round's start time, compared with the clock read once at construction. So
 * which games count as running changes only when a tournament subscribe marks one finished, and
 * each such subscribe finishes at most one game.
 */
internal class Broadcasts {
    class Player(val id: String, val name: String, val elo: Int, val country: String, val title: String)
    /** A game; result null while it is not finished. */
    class Game(val key: String, val white: String, val black: String, val moves: List<String>, var result: Pair<Float, Float>? = null)
    class Round(val start: Long, val games: List<Game>)
    class Tournament(val id: String, val title: String, val description: String, val rounds: List<Round>, val video: String? = null) {
        var messageId = 1
    }

    private val now = System.currentTimeMillis()
    private val hour = 3600_000L
    private val players = listOf(
        Player("p1", "Anna Berg", 2710, "SE", "GM"), Player("p2", "Boris Kral", 2655, "CZ", "GM"),
        Player("p3", "Carla Diaz", 2580, "ES", "IM"), Player("p4", "Dev Patel", 2490, "IN", "FM"),
    ).associateBy { it.id }
    private val tournaments = listOf(
        Tournament("open", "Stand-in Open", "A four-player round robin, played live.", listOf(
            Round(now - 24 * hour, listOf(Game("open-1-1", "p1", "p2", listOf("e2e4", "e7e5", "d1h5", "b8c6", "f1c4", "g8f6", "h5f7"), 1f to 0f),
                Game("open-1-2", "p3", "p4", listOf("d2d4", "d7d5"), .5f to .5f))),
            Round(now - hour, listOf(Game("open-2-1", "p2", "p3", listOf("e2e4", "e7e5", "g1f3")), Game("open-2-2", "p4", "p1", listOf("d2d4", "g8f6")))),
            Round(now + 24 * hour, listOf(Game("open-3-1", "p1", "p3", emptyList()), Game("open-3-2", "p2", "p4", emptyList()))),
        ), "stand-in-video"),
        Tournament("masters", "Stand-in Masters", "Two players, one game, finished.", listOf(
            Round(now - 240 * hour, listOf(Game("masters-1-1", "p3", "p1", listOf("f2f3", "e7e5", "g2g4", "d8h4"), 0f to 1f))))),
        Tournament("cup", "Stand-in Cup", "Starts later.", listOf(Round(now + 2 * hour, listOf(Game("cup-1-1", "p2", "p4", emptyList()))))),
    ).associateBy { it.id }

    fun onMessage(ws: WebSocket, m: Messages.Message) {
        when (m.type) {
            MessageType.TYPE_BROADCAST_GET_TOURNAMENTS -> send(ws, message(MessageType.TYPE_BROADCAST_TOURNAMENT_SHORT_LIST)
                .setBroadcastTournaments(Messages.BroadcastTournaments.newBuilder().setRequestId(m.tournamentsRequest.requestId)
                    .addAllTournaments(tournaments.values.drop(m.tournamentsRequest.offset).take(m.tournamentsRequest.limit).map { short(it) })))
            MessageType.TYPE_BROADCAST_GET_TOURNAMENT -> tournaments[m.tournamentRequest.id]?.let {
                send(ws, message(MessageType.TYPE_BROADCAST_FULL_TOURNAMENT).setBroadcastTournament(FullTournament.parseFrom(full(it).bytes())))
            } ?: error(ws, m.tournamentRequest.id)
            // A tournament's subscriber gets its live update; a game's gets the full game
            MessageType.TYPE_BROADCAST_SUBSCRIBE -> tournaments[m.subscribeBroadcast.modelId]?.let { update(ws, it) }
                ?: sendGame(ws, m.subscribeBroadcast.modelId) ?: error(ws, m.subscribeBroadcast.modelId)
            MessageType.TYPE_BROADCAST_GET_GAME -> sendGame(ws, m.tournamentGameRequest.modelId) ?: error(ws, m.tournamentGameRequest.modelId)
            else -> {}
        }
    }

    private fun sendGame(ws: WebSocket, key: String) = tournaments.values.firstNotNullOfOrNull { t ->
        t.rounds.withIndex().firstNotNullOfOrNull { (r, round) -> round.games.withIndex().firstOrNull { it.value.key == key }
            ?.let { (board, game) -> send(ws, message(MessageType.TYPE_BROADCAST_FULL_GAME).setBroadcastGame(BroadcastGame.parseFrom(game(t, r, round, board, game).bytes()))) } }
    }

    private fun message(type: MessageType) = Messages.Message.newBuilder().setType(type)
    private fun error(ws: WebSocket, id: String) = send(ws, message(MessageType.TYPE_BROADCAST_ERROR)
        .setBroadcastError(BroadcastError.parseFrom(Pb().s(1, id).s(3, "no such broadcast: $id").bytes())))

    /** The first running game ends 1-0; the subscriber gets that as a JSON diff with the new counts. */
    private fun update(ws: WebSocket, t: Tournament) {
        val r = t.rounds.indexOfFirst { round -> round.games.any { status(round, it) == 1 } }
        if (r < 0) return
        val b = t.rounds[r].games.indexOfFirst { status(t.rounds[r], it) == 1 }
        t.rounds[r].games[b].result = 1f to 0f
        t.messageId++
        val diff = """{"rounds":{"${r + 1}":{"matches":{"$b":{"games":{"0":{"gameStatus":{"status":"finished","result":{"white":1.0,"black":0.0}}}}}}}}}"""
        val attributes = """{"finishedGames":${count(t, 2)},"runningGames":${count(t, 1)},"status":"${listOf("upcoming", "running", "", "finished")[status(t)]}"}"""
        send(ws, message(MessageType.TYPE_BROADCAST_SUBSCRIBE_RESPONSE).setBroadcastResponse(BroadcastResponse.parseFrom(
            Pb().s(1, "update").i(2, t.messageId.toLong()).s(4, diff).s(5, attributes).s(6, t.id).bytes())))
    }

    // Game status: 0 upcoming (its round has not started), 1 running, 2 finished.
    private fun status(round: Round, g: Game) = if (g.result != null) 2 else if (round.start > now) 0 else 1
    private fun count(t: Tournament, s: Int) = t.rounds.sumOf { round -> round.games.count { status(round, it) == s } }
    // Tournament status: 0 upcoming, 1 running, 3 finished.
    private fun status(t: Tournament) = if (count(t, 0) + count(t, 1) == 0) 3 else if (count(t, 1) + count(t, 2) == 0) 0 else 1
    private fun currentRound(t: Tournament) = t.rounds.count { it.start <= now }.coerceAtLeast(1)
    private fun nextStart(t: Tournament) = t.rounds.firstOrNull { it.start > now }?.start ?: t.rounds.last().start
    private fun timestamp(ms: Long) = Pb().i(1, ms / 1000).i(2, ms % 1000 * 1_000_000)

    private fun short(t: Tournament) = ShortTournament.parseFrom(Pb().s(1, t.id).s(3, t.title).s(5, "").i(6, status(t).toLong())
        .i(7, if (t.video != null) 1 else 0).i(8, count(t, 2).toLong()).i(9, count(t, 1).toLong()).i(10, nextStart(t))
        .i(11, t.rounds.size.toLong()).i(12, currentRound(t).toLong()).bytes())

    /** Players' points after each round, and the standings (most points first) after the last one played. */
    private fun full(t: Tournament): Pb {
        val ids = t.rounds.flatMap { r -> r.games.flatMap { listOf(it.white, it.black) } }.distinct()
        val points = ids.associateWith { id -> t.rounds.runningFold(0f to 0) { (p, n), round -> round.games.fold(p to n) { (p, n), g ->
            val res = g.result ?: return@fold p to n
            when (id) { g.white -> p + res.first to n + 1; g.black -> p + res.second to n + 1; else -> p to n } } }.drop(1) }
        val pb = Pb().s(1, t.id).i(5, status(t).toLong()).i(6, count(t, 2).toLong()).i(7, currentRound(t).toLong())
            .i(8, count(t, 1).toLong()).i(10, t.rounds.sumOf { it.games.size }.toLong()).m(11, Pb().s(1, "en").s(2, t.title))
            .m(12, Pb().s(1, "en").s(2, t.description)).i(25, t.messageId.toLong())
        ids.forEach { id -> val p = players.getValue(id)
            pb.m(14, Pb().s(1, id).m(2, Pb().s(1, id).s(2, p.name).i(3, p.elo.toLong()).s(4, p.country).s(5, p.title)
                .m(6, points.getValue(id).withIndex().fold(Pb()) { acc, (r, m) -> acc.m(1, Pb().i(1, r + 1L).m(2, Pb().f(1, m.first).i(2, m.second.toLong()))) }))) }
        val played = currentRound(t) - 1
        pb.m(15, ids.sortedByDescending { points.getValue(it)[played].first }.fold(Pb()) { acc, id -> acc.s(1, id) })
        t.video?.let { pb.m(18, Pb().s(1, "youtube").s(2, it).s(3, "en").m(4, Pb().s(1, "Eve Stone").s(2, "IM"))) }
        t.rounds.forEachIndexed { r, round ->
            pb.m(23, Pb().i(1, r + 1L).m(2, round.games.withIndex().fold(Pb().m(1, timestamp(round.start)).m(2, Pb().i(1, 5400).i(2, 30))) { acc, (b, g) ->
                val pos = Position(Position.START)
                val fens = listOf(pos.fen()) + g.moves.map { pos.play(Position.square(it.take(2)), Position.square(it.substring(2, 4)), it.getOrNull(4)); pos.fen() }
                val game = Pb().s(1, g.key).m(2, Pb().s(1, g.white).s(2, g.black))
                    .m(3, Pb().f(2, g.result?.first ?: 0f).f(3, g.result?.second ?: 0f).i(6, status(round, g).toLong()))
                    .m(4, Pb().i(1, 5400).i(2, 5400).m(3, timestamp(now))).s(6, fens.last()).s(7, fens[maxOf(0, fens.size - 2)])
                g.moves.takeLast(2).forEach { game.s(8, it) }
                acc.m(3, Pb().i(1, b.toLong()).m(2, Pb().m(2, Pb().i(1, 0).m(2, game))))
            }))
        }
        return pb
    }

    /** A game with its moves as a chain of knots from the root knot 0. */
    private fun game(t: Tournament, r: Int, round: Round, board: Int, g: Game): Pb {
        val player = { id: String -> players.getValue(id).let { Pb().s(2, it.name).s(3, it.title).i(4, it.elo.toLong()).s(6, it.country) } }
        val pb = Pb().s(1, g.key).m(4, timestamp(now)).m(5, timestamp(round.start))
            .m(6, Pb().f(2, g.result?.first ?: 0f).f(3, g.result?.second ?: 0f).i(6, status(round, g).toLong()))
            .m(7, Pb().m(1, Pb().i(1, 5400_000).i(2, 30_000)).m(2, Pb().i(1, 5400_000).i(2, 30_000)))
            .m(8, Pb().i(1, r + 1L).i(2, board + 1L).s(3, t.title).m(6, player(g.white)).m(7, player(g.black)).s(8, Position.START))
            .i(11, t.messageId.toLong())
        (0..g.moves.size).forEach { k ->
            val move = Pb().i(1, k.toLong()).s(2, if (k == 0) "" else g.moves[k - 1])
            if (k < g.moves.size) move.i(4, k + 1L)
            pb.m(10, Pb().i(1, k.toLong()).m(2, move))
        }
        return pb
    }

    /** Protobuf wire bytes of one message, written field by field: the legacy classes have no setters. Map entries are messages of key 1 and value 2. */
    private class Pb {
        private val out = ByteArrayOutputStream()
        private val c = CodedOutputStream.newInstance(out)
        fun s(n: Int, v: String) = apply { c.writeString(n, v) }
        fun i(n: Int, v: Long) = apply { c.writeInt64(n, v) }
        fun i(n: Int, v: Int) = i(n, v.toLong())
        fun f(n: Int, v: Float) = apply { c.writeFloat(n, v) }
        fun m(n: Int, v: Pb) = apply { c.writeByteArray(n, v.bytes()) }
        fun bytes(): ByteArray = c.flush().let { out.toByteArray() }
    }
}
