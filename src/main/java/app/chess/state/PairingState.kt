/*
 * Tracks pairing in a pool as a state machine in which each transition returns the next state and
 * the caller keeps that result. The path runs JoiningPool to JoinedToPool, then to Paired either
 * directly or through AwaitingPaired. An event that does not fit the current state, or that names
 * a different pool, throws PairingException with cause
 * ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT instead of returning a state. Paired is terminal.
 */
package app.chess.state

import com.torsaren.sdk.game.PairingErrorCause
import com.torsaren.sdk.game.PairingException
import com.torsaren.sdk.protobuf.Messages

sealed class PairingState {
    data class JoiningPool(val poolId: String) : PairingState() {
        @Throws(PairingException::class)
        override fun transition(event: PairingEvent): PairingState {
            return when (event) {
                is PairingEvent.PoolJoined -> {
                    // Only a PoolJoined for the same pool id advances; for example,
                    // JoiningPool("p1") given PoolJoined("p2") throws.
                    if (event.poolId == poolId) {
                        JoinedToPool(event.poolId)
                    } else {
                        throw PairingException(PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT)
                    }
                }
                else -> throw PairingException(PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT)
            }
        }
    }

    /**
     * Accepts two events, so pairing can skip AwaitingPaired when Paired arrives first.
     */
    data class JoinedToPool(val poolId: String) : PairingState() {
        @Throws(PairingException::class)
        override fun transition(event: PairingEvent): PairingState {
            return when (event) {
                is PairingEvent.AwaitingPaired -> {
                    if (event.poolId == poolId) {
                        AwaitingPaired(poolId)
                    } else {
                        throw PairingException(PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT)
                    }
                }
                is PairingEvent.Paired -> {
                    // For Paired, the pool id is read from the message's pool rather than from the
                    // event itself.
                    if (event.message.pool.id == poolId) {
                        Paired(event.message)
                    } else {
                        throw PairingException(PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT)
                    }
                }
                else -> throw PairingException(PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT)
            }
        }
    }

    /**
     * Only Paired for the same pool can leave this state; a repeated AwaitingPaired event throws
     * like any other.
     */
    data class AwaitingPaired(val poolId: String) : PairingState() {
        @Throws(PairingException::class)
        override fun transition(event: PairingEvent): PairingState {
            return when (event) {
                is PairingEvent.Paired -> {
                    if (event.message.pool.id == poolId) {
                        Paired(event.message)
                    } else {
                        throw PairingException(PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT)
                    }
                }
                else -> throw PairingException(PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT)
            }
        }
    }

    /**
     * Ignores every event and returns itself, so late events after pairing never throw.
     */
    data class Paired(val message: Messages.Paired) : PairingState() {
        override fun transition(event: PairingEvent): PairingState = this
    }

    /**
     * Each state decides on its own which events are legal, and the when blocks match on event
     * type before comparing pool ids.
     */
    @Throws(PairingException::class)
    abstract fun transition(event: PairingEvent): PairingState
}
