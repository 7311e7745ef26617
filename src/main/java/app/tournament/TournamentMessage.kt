/*
 * Wraps incoming tournament data in one of two message kinds. Partial carries a BroadcastResponse.
 * Full carries a FullTournament together with the client-to-server clock offset in milliseconds.
 * Each kind defines value equality over what it holds, so messages with equal contents compare
 * equal.
 */
package app.tournament

import Chess24.Protobuf.Legacy.`Tournament$BroadcastResponse` as BroadcastResponse
import Chess24.Protobuf.Legacy.`Tournament$FullTournament` as FullTournament

sealed class TournamentMessage {
    /**
     * Equality and hashing here depend only on data, so two Partial messages are equal exactly
     * when their responses are equal.
     */
    class Partial(val data: BroadcastResponse) : TournamentMessage() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Partial) return false
            if (data != other.data) return false
            return true
        }

        override fun hashCode(): Int = data.hashCode()

        override fun toString(): String = "Partial(data=$data)"
    }

    class Full(
        val data: FullTournament,
        val clientServerTimeDiffMs: Long
    ) : TournamentMessage() {

        /**
         * The clock offset is part of equality, so the same tournament data with offsets of 120
         * and 121 gives two different Full messages.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Full) return false
            if (data != other.data) return false
            if (clientServerTimeDiffMs != other.clientServerTimeDiffMs) return false
            return true
        }

        /**
         * Follows the same 31-multiplier scheme as equals, taking data first and then the offset.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + clientServerTimeDiffMs.hashCode()
            return result
        }

        override fun toString(): String =
            "Full(data=$data, clientServerTimeDiffMs=$clientServerTimeDiffMs)"
    }
}
