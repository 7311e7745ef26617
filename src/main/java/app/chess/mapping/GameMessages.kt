package app.chess.mapping

import app.model.GameInfo
import com.torsaren.sdk.protobuf.Messages

/** The game this message describes, with the players' countries the message lacks. */
fun Messages.GameMessage.toGame(whiteCountry: String?, blackCountry: String?): GameInfo =
    MessageMappersKt.toGame(this, whiteCountry, blackCountry)
