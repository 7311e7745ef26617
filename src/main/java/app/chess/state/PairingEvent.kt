package app.chess.state

import com.torsaren.sdk.protobuf.Messages

/** Pairing socket events that move a PairingState on. */
sealed class PairingEvent {
    data class PoolJoined(val poolId: String) : PairingEvent()
    data class AwaitingPaired(val poolId: String) : PairingEvent()
    data class Paired(val message: Messages.Paired) : PairingEvent()
    object Interrupted : PairingEvent()
}
