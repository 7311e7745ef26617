/*
 * Describes the connection state for the tournament list. Failed and Disconnected carry no data.
 * Idle, Connecting and Connected each hold an optional Deferred that yields the list of
 * TournamentInfo, so a pending request can be carried from one state to the next. Connected also
 * holds the clock offset. Each class with data gets value equality over its fields.
 */
package app.tournament

import kotlinx.coroutines.Deferred

sealed class TournamentsState {
    /**
     * These are singletons, so each has exactly one instance, and a when branch can match it with
     * is or with equality.
     */
    object Failed : TournamentsState()
    object Disconnected : TournamentsState()

    /**
     * A null task means no request is pending; such an Idle still compares equal to another Idle
     * whose task is null.
     */
    class Idle(val requestTournamentsTask: Deferred<List<TournamentInfo>>?) :
        TournamentsState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Idle) return false
            // Deferred is compared with its own equals, so two Idle states match only when that
            // equals treats their tasks as equal.
            if (requestTournamentsTask != other.requestTournamentsTask) return false
            return true
        }

        override fun hashCode(): Int {
            // A null task hashes to 0, matching equals, which treats two null tasks as equal.
            return requestTournamentsTask?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Idle(requestTournamentsTask=$requestTournamentsTask)"
        }
    }


    /**
     * Has the same fields as Idle, but it is a separate class, so an Idle and a Connecting that
     * hold the same task are never equal.
     */
    class Connecting(val requestTournamentsTask: Deferred<List<TournamentInfo>>?) :
        TournamentsState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Connecting) return false
            if (requestTournamentsTask != other.requestTournamentsTask) return false
            return true
        }

        override fun hashCode(): Int {
            return requestTournamentsTask?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Connecting(requestTournamentsTask=$requestTournamentsTask)"
        }
    }

    /**
     * Both the task and the offset must match for two Connected states to be equal.
     */
    class Connected(
        val requestTournamentsTask: Deferred<List<TournamentInfo>>?,
        val clientServerTimeDiffMs: Long
    ) : TournamentsState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Connected) return false
            if (requestTournamentsTask != other.requestTournamentsTask) return false
            if (clientServerTimeDiffMs != other.clientServerTimeDiffMs) return false
            return true
        }

        override fun hashCode(): Int {
            // With a null task the result starts at 0, so the hash reduces to the offset's hash,
            // for example 0 * 31 + 5L.hashCode() = 5.
            var result = requestTournamentsTask?.hashCode() ?: 0
            result = 31 * result + clientServerTimeDiffMs.hashCode()
            return result
        }

        override fun toString(): String {
            return "Connected(requestTournamentsTask=$requestTournamentsTask, clientServerTimeDiffMs=$clientServerTimeDiffMs)"
        }
    }
}
