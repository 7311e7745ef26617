// Stand-in for the game's backend (see BackendStandIn.kt): engine analysis on the broadcast socket.
// A position sent with TYPE_SUBSCRIBE_ANALYSIS is searched by Debian's Stockfish over UCI
// (STOCKFISH_PATH, or /usr/games/stockfish) to a fixed depth with three lines, one engine process
// per request on one worker thread; the answer is a Messages.Analysis keyed (fen) by the FEN sent.
// Lines and scores are as the side to move sees them playing up the board: with Black to move the
// engine searches the colour-flipped position (the app's AnalysisMapper flips them back). A position
// the engine cannot search gets TYPE_ANALYSIS_ERROR with the request's session id.
package standin

import com.torsaren.sdk.protobuf.Messages
import com.torsaren.sdk.protobuf.Messages.MessageType
import okhttp3.WebSocket
import standin.BackendStandIn.Companion.send
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

internal class Analyses {
    // No thread is kept once the requests are answered.
    private val worker = ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS, LinkedBlockingQueue()) { Thread(it, "stand-in analysis").apply { isDaemon = true } }

    fun subscribe(ws: WebSocket, request: Messages.EngineFEN) = worker.execute {
        send(ws, try { analysis(request.engineFen) } catch (e: Exception) {
            Messages.Message.newBuilder().setType(MessageType.TYPE_ANALYSIS_ERROR)
                .setAnalysisError(Messages.AnalysisError.newBuilder().setSessionId(request.sessionId).setMessage(e.message ?: e.toString()))
        })
    }

    private fun analysis(fen: String): Messages.Message.Builder {
        val p = Position(fen)
        require(p.board.count { it == 'K' } == 1 && p.board.count { it == 'k' } == 1) { "not a position: $fen" }
        if (!p.white) {
            val swap = { c: Char -> if (c.isUpperCase()) c.lowercaseChar() else c.uppercaseChar() }
            val board = p.board.copyOf()
            for (sq in 0..63) p.board[sq] = swap(board[sq xor 56])
            p.white = true
            p.castling = "KQkq".filter { swap(it) in p.castling }
            if (p.ep >= 0) p.ep = p.ep xor 56
        }
        val engine = ProcessBuilder(System.getenv("STOCKFISH_PATH")?.ifEmpty { null } ?: "/usr/games/stockfish").redirectErrorStream(true).start()
        thread(isDaemon = true) { if (!engine.waitFor(30, TimeUnit.SECONDS)) engine.destroy() }
        try {
            engine.outputStream.bufferedWriter().apply { write("uci\nsetoption name MultiPV value 3\nposition fen ${p.fen()}\ngo depth $DEPTH\n"); flush() }
            var name = "Stockfish"
            var depth = 0
            var done = false
            val lines = sortedMapOf<Int, Messages.Evaluation>()
            for (line in engine.inputStream.bufferedReader().lineSequence()) {
                val w = line.split(' ')
                val at = { key: String -> w.indexOf(key).takeIf { it >= 0 }?.let { w.getOrNull(it + 1) } }
                when {
                    line.startsWith("id name ") -> name = line.removePrefix("id name ")
                    line.startsWith("bestmove") -> { done = true; break }
                    w[0] == "info" && "score" in w && "lowerbound" !in w && "upperbound" !in w -> {
                        depth = at("depth")!!.toInt()
                        val score = w.indexOf("score")
                        lines[at("multipv")?.toInt() ?: 1] = Messages.Evaluation.newBuilder()
                            .apply { if (w[score + 1] == "mate") setMate(w[score + 2].toInt()).setPossibleMate(true) else setScore(w[score + 2].toInt()) }
                            .addAllMove(if ("pv" in w) w.drop(w.indexOf("pv") + 1) else emptyList()).build()
                    }
                }
            }
            check(done) { "the engine stopped" }
            return Messages.Message.newBuilder().setType(MessageType.TYPE_ANALYSIS).setAnalysis(Messages.Analysis.newBuilder()
                .setEngineFen(p.fen()).setFen(fen).setEngineName(name).setDepth(depth).addAllEvaluations(lines.values))
        } finally {
            engine.destroy()
        }
    }

    private companion object {
        const val DEPTH = 12
    }
}
