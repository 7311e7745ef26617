/*
 * Labels for judging a move: unclassified, best, inaccuracy, mistake or blunder.
 */
package com.torsaren.sdk.analysis

enum class MoveClassification {
    UNCLASSIFIED,
    BEST,
    INACCURACY,
    MISTAKE,
    BLUNDER
}
