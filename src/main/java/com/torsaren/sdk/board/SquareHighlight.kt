/*
 * The kinds of highlight a square can carry, including three colored special ones.
 */
package com.torsaren.sdk.board

enum class SquareHighlight {
    SELECTED_TO_MOVE,
    SELECTED_TO_PREMOVE,
    LAST_MOVE,
    MOVE_HINT,
    SPECIAL_RED,
    SPECIAL_GREEN,
    SPECIAL_BLUE
}
