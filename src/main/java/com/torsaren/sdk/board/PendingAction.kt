/*
 * A queued action, either a timed single move or engine lines from a start index, and each is
 * reported through its callback.
 */
package com.torsaren.sdk.board

sealed class PendingAction {
    class MoveAction(
        val moveIndex: Int,
        val timeMillis: Long,
        val callback: (Int, MoveInfo) -> Unit,
        val durationMillis: Long
    ) : PendingAction()

    class ListAction(
        val startIndex: Int,
        val callback: (Int, List<EngineLineInfo<SimpleMove>>) -> Unit
    ) : PendingAction()
}
