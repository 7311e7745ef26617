package app.challenges

import com.torsaren.sdk.protobuf.Messages

/**
 * A pairing message for a user; acceptedElsewhere: another player accepted a challenge of this
 * user that no request of this app is waiting on.
 */
data class PairedMessageInfo(
    @JvmField val paired: Messages.Paired,
    @JvmField val userId: String,
    @JvmField val acceptedElsewhere: Boolean
)
