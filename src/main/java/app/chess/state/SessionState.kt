/*
 * Session states; an accepted challenge exposes its session id and player id as properties.
 */
package app.chess.state

import com.torsaren.sdk.protobuf.Messages

sealed class SessionState {

    class ChallengeAccepted(val sessionId: String, val playerId: String, opponentName: String, challenge: Messages.Challenge?, flags: Int):
            SessionState()
}
