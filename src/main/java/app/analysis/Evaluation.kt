/*
 * Represents a position's evaluation as one of five kinds: a pawn advantage, a mate in some moves
 * for or against, or a finished win for either side. Each kind maps to a float score on one shared
 * scale, so mates sit near plus or minus 1000 and finished games exactly at it.
 */
package app.analysis

import java.util.Locale

sealed class Evaluation : Comparable<Evaluation> {
    abstract fun score(): Float

    /**
     * Orders any two kinds by score alone, e.g. M3 (997) ranks above a pawn score of 12.5.
     */
    override fun compareTo(other: Evaluation): Int {
        return score().compareTo(other.score())
    }

    class Pawns(val pawns: Float) : Evaluation() {
        override fun score(): Float = pawns

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pawns) return false

            if (pawns != other.pawns) return false

            return true
        }

        override fun hashCode(): Int {
            return pawns.hashCode()
        }

        override fun toString(): String {
            // US locale keeps the decimal point a dot on any device, with two decimals, e.g. 1.5
            // prints as "1.50".
            return String.format(Locale.US, "%.2f", pawns)
        }
    }

    class WinningMate(val movesToMate: Int) : Evaluation() {
        /**
         * A shorter mate scores higher: M3 gives 997 and M10 gives 990.
         */
        private val score = 1000f - movesToMate
        override fun score(): Float = score

        override fun toString(): String {
            return "M" + movesToMate
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WinningMate) return false

            if (movesToMate != other.movesToMate) return false

            return true
        }

        override fun hashCode(): Int {
            return movesToMate
        }
    }

    class LosingMate(val movesToMate: Int) : Evaluation() {
        /**
         * Mirrors WinningMate: -M3 scores -997 and -M10 scores -990, so a slower loss ranks above
         * a quicker one.
         */
        private val score = -1000f + movesToMate
        override fun score(): Float = score

        override fun toString(): String {
            return "-M" + movesToMate
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LosingMate) return false

            if (movesToMate != other.movesToMate) return false

            return true
        }

        override fun hashCode(): Int {
            return movesToMate
        }
    }

    object WhiteWin : Evaluation() {
        override fun score(): Float = 1000f
        override fun toString(): String {
            return "White wins"
        }
    }

    object BlackWin : Evaluation() {
        override fun score(): Float = -1000f
        override fun toString(): String {
            return "Black wins"
        }
    }
}
