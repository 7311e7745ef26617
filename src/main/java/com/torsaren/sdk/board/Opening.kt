/*
 * An opening: its FEN and ECO code, name, variation and move sequence.
 */
package com.torsaren.sdk.board

data class Opening(
    val fen: String,
    val eco: String,
    val name: String,
    val variation: String,
    val moves: List<SimpleMove>
)
