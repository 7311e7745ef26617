/*
 * Passes a position's Zobrist hash, side to move and personality to a native book lookup and
 * returns the MoveInfo it finds, or null.
 */
package com.torsaren.sdk.board

import android.content.res.AssetManager

object BookReader {
    /**
     * Looks up a book move for the position with the given Zobrist hash.
     */
    fun findBestMove(
        assetManager: AssetManager,
        personality: EnginePersonality,
        isWhiteToMove: Boolean,
        zobristHash: Long,
    ): MoveInfo? {
        // The personality is sent as its ordinal, so reordering EnginePersonality changes the
        // value native code receives.
        return nativeFindBestMove(
            javaAssetManager = assetManager,
            personality = personality.ordinal,
            whiteToPlay = isWhiteToMove,
            zobristHash = zobristHash,
        )
    }

    private external fun nativeFindBestMove(
        javaAssetManager: AssetManager,
        personality: Int,
        whiteToPlay: Boolean,
        zobristHash: Long,
    ): MoveInfo?
}
