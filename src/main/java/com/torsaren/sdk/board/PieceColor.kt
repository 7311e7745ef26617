/*
 * The two side colors, each with a one-letter code; opposite swaps them.
 */
package com.torsaren.sdk.board

enum class PieceColor(@JvmField val code: String) {
    WHITE("w"),
    BLACK("b");

    fun opposite(): PieceColor {
        return when (this) {
            WHITE -> BLACK
            else -> WHITE
        }
    }

    companion object
}
