/*
 * Drives the chess engine through BestMoveProvider: a bot best-move request, a multi-line
 * analysis, and analysis requests made while a bot search runs. Callbacks store their answers in
 * AtomicReferences, and await polls those references while idling the main looper, so answers
 * posted to the main thread are delivered. Before each test, init creates a board so the native
 * library is loaded, then initialises the provider with a default-dispatcher scope and the app's
 * assets.
 */
package com.torsaren.sdk.board

import android.os.Looper
import app.analysis.BestMoveCanceller
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the board needs no app start
class BestMoveProviderTest {
    /**
     * White to move mates with Ra8, since the black king on g8 is hemmed in by its own f7, g7 and
     * h7 pawns.
     */
    private val mateInOne = "6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1"

    @Before fun init() {
        // The board is made only for this side effect and is released at once.
        Board.fromFen(mateInOne)!!.release() // loads libcore
        BestMoveProvider.init(CoroutineScope(Dispatchers.Default), RuntimeEnvironment.getApplication().assets)
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper each round. It returns the
     * first non-null value, or throws if none comes.
     */
    private fun <T> await(ref: AtomicReference<T>): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            ref.get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no engine answer")
    }

    @Test fun bestMove() {
        val found = AtomicReference<Pair<Int, MoveInfo>>()
        BestMoveProvider.getBestMove(EnginePersonality.MAGNUS_10_2000, mateInOne, PieceColor.WHITE, 0L, 3, 0) { i, m -> found.set(i to m) }
        // The Int given back with the move is expected to be the 3 passed in the request.
        assertEquals(3 to "Ra8#", await(found).let { it.first to it.second.san })
    }

    @Test fun analysisLines() {
        val lines = AtomicReference<List<EngineLineInfo<SimpleMove>>>()
        // compareAndSet keeps only the first non-empty list of lines; later updates are dropped.
        BestMoveProvider.analyse(mateInOne, 5) { _, l -> if (l.isNotEmpty()) lines.compareAndSet(null, l) }
        val best = await(lines).first()
        BestMoveProvider.cancelAnalysis()
        assertEquals(listOf(true, 1), listOf(best.matePossible, best.movesToMate))
        assertEquals(SimpleMove(Square.A1, Square.A8, null), best.moves.first())
        // lines still holds that first list, so three lines must be present in the first answer.
        assertEquals(3, lines.get().size)
    }

    @Test fun analysisWhileBotThinks() {
        val found = AtomicReference<Pair<Int, MoveInfo>>()
        val cancelled = AtomicReference<Int>()
        val lines = AtomicReference<List<EngineLineInfo<SimpleMove>>>()
        val middlegame = "r1bqk2r/pppp1ppp/2n2n2/2b1p3/2B1P3/3P1N2/PPP2PPP/RNBQK2R w KQkq - 1 5"
        BestMoveProvider.getBestMove(EnginePersonality.MAGNUS_10_2000, middlegame, PieceColor.WHITE, 0L, 3, 0) { i, m -> found.set(i to m) }
        Thread.sleep(100) // the bot's engine search has started
        // This analysis of the middlegame is cancelled through BestMoveCanceller right away. The
        // test requires that its callback never fires, that the bot search still answers 3, and
        // that the following analysis of the mate works.
        BestMoveProvider.analyse(middlegame, 4) { i, _ -> cancelled.set(i) }
        BestMoveCanceller.INSTANCE.cancel()
        BestMoveProvider.analyse(mateInOne, 5) { _, l -> if (l.isNotEmpty()) lines.compareAndSet(null, l) }
        assertEquals(3, await(found).first)
        assertEquals(1, await(lines).first().movesToMate)
        BestMoveProvider.cancelAnalysis()
        assertNull(cancelled.get())
    }
}
