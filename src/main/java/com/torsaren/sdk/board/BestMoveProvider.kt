package com.torsaren.sdk.board

import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Holds at most one move and one analysis request; a new one or its cancel replaces it, so late results
 * for an older request find a different or null request and are dropped.
 */
object BestMoveProvider {
    private lateinit var coroutineScope: CoroutineScope
    private var assetManager: AssetManager? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField var pendingRequest: PendingAction? = null
    // The analysis has its own slot and engine, so it never drops the bot's move.
    private var analysisRequest: PendingAction.ListAction? = null

    fun init(coroutineScope: CoroutineScope, assetManager: AssetManager) {
        this.coroutineScope = coroutineScope
        this.assetManager = assetManager
        nativeInit()
    }

    fun analyse(fen: String, moveIndex: Int, callback: ((moveIndex: Int, engineLines: List<EngineLineInfo<SimpleMove>>) -> Unit)) {
        checkMainThread()
        // Cancelling first stops any running native analysis, so its results cannot reach the new
        // callback.
        cancelAnalysis()
        analysisRequest = PendingAction.ListAction(moveIndex, callback)
        nativeAnalyse(fen, moveIndex)
    }

    fun getBestMove(
        personality: EnginePersonality,
        fen: String,
        currentPieceColor: PieceColor,
        gameHashCode: Long,
        moveIndex: Int,
        minimumMilliseconds: Long,
        callback: ((moveIndex: Int, moveInfo: MoveInfo) -> Unit),
    ) {
        checkMainThread()
        cancelSearch()
        val request = PendingAction.MoveAction(moveIndex, SystemClock.uptimeMillis(), callback, minimumMilliseconds)
        pendingRequest = request
        // The book lookup runs in the Dispatchers.IO context. With no assetManager, book is null and the
        // native engine is used.
        coroutineScope.launch {
            val book = assetManager?.let {
                withContext(Dispatchers.IO) {
                    BookReader.findBestMove(it, personality, currentPieceColor == PieceColor.WHITE, gameHashCode)
                }
            }

            // Don't call the callback if another request came in meanwhile
            if (pendingRequest !== request)
                return@launch

            // A book hit skips the engine but still goes through deliverBestMove, so the minimum
            // duration still applies.
            if (book == null) {
                nativeGetBestMove(personality.ordinal, fen, moveIndex)
            } else {
                deliverBestMove(moveIndex, book)
            }
        }
    }

    fun cancelSearch() {
        pendingRequest = null
        nativeCancelSearch()
    }

    fun cancelAnalysis() {
        analysisRequest = null
        nativeCancelAnalysis()
    }

    fun deliverBestMove(moveIndex: Int, moveInfo: MoveInfo) {
        val request = pendingRequest as? PendingAction.MoveAction ?: return
        // Results for a different moveIndex are stale and ignored.
        if (moveIndex != request.moveIndex) return

        val elapsed = SystemClock.uptimeMillis() - request.timeMillis
        // Example: minimumMilliseconds 800 and a move ready after 300 ms means delivery is posted
        // 500 ms later.
        if (elapsed < request.durationMillis) {
            mainHandler.postDelayed(
                MoveDispatchTask(request, this, moveIndex, moveInfo),
                request.durationMillis - elapsed
            )
        } else {
            // Cleared before the callback so a repeated delivery is ignored. A request started
            // inside the callback is then not wiped afterwards.
            pendingRequest = null
            request.callback(moveIndex, moveInfo)
        }
    }

    private external fun nativeInit()

    private external fun nativeGetBestMove(personality: Int, fen: String, moveIndex: Int)

    private external fun nativeAnalyse(fen: String, moveIndex: Int)

    private external fun nativeCancelSearch()

    private external fun nativeCancelAnalysis()

    fun checkMainThread() {
        require(Looper.myLooper() == Looper.getMainLooper()) {
            "BestMoveProvider must be called on a main thread"
        }
    }

    // Called from native code
    @JvmStatic
    private fun notifyBestMoveFound(moveIndex: Int, moveInfo: MoveInfo) {
        // Native code calls this off the main thread, so handling is posted to the main looper.
        mainHandler.post(BestMoveRunnable(moveIndex, moveInfo))
    }

    // Called from native code; each line looks like "<depth> <kind> <value> moves: <move> <move> ...",
    // where kind "mate" marks a mate score
    @JvmStatic
    private fun notifyEngineLinesReceived(moveIndex: Int, engineLinesString: String) {
        val engineLines = mutableListOf<EngineLineInfo<SimpleMove>>()
        engineLinesString.split("\n").forEach { lineString ->
            val breakdown = lineString.trim().split("moves:")
            // Malformed lines are skipped singly instead of failing the whole batch.
            if (breakdown.size != 2) return@forEach
            val evalParts = breakdown[0].trim().split(" ")
            if (evalParts.size != 3) return@forEach
            val depth = evalParts[0].toIntOrNull() ?: return@forEach
            // Example: "12 x 35" gives depth 12 and 35 centipawns. With kind "mate", 35 goes to
            // mateInMoves and centipawns is 0.
            val eval = evalParts[2].toIntOrNull() ?: return@forEach
            val isMate = evalParts[1] == "mate"
            val movesCount = breakdown[1].trim().split(" ").map { SimpleMove.parse(it) }
            // One unparseable move drops the whole line.
            if (movesCount.any { it == null }) {
                return@forEach
            }

            engineLines.add(
                EngineLineInfo(
                    depth,
                    if (!isMate) eval else 0,
                    isMate,
                    if (isMate) eval else 0,
                    movesCount.filterNotNull()
                )
            )
        }

        // Called even when no line parsed. The request stays pending, so later updates for the
        // same moveIndex keep arriving. The request is checked and called on the main looper.
        mainHandler.post {
            val request = analysisRequest ?: return@post
            if (moveIndex != request.startIndex) return@post
            request.callback(moveIndex, engineLines)
        }
    }
}
