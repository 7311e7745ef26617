/*
 * The direction of travel through the list of played moves.
 */
package com.torsaren.sdk.board

enum class MoveDirection {
    UNDETERMINED,
    FORWARD,
    BACKWARD
}
