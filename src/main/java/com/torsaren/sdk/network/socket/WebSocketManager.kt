package com.torsaren.sdk.network.socket

import app.chess.mapping.WebSocketMessage
import com.torsaren.sdk.protobuf.Messages
import io.reactivex.Observable

/** An access token (as an Authorization header value) and the player it belongs to. */
class AccessToken(val playerId: String, val value: String)

/** One socket to url, opened with token when subscribed; messages are the protobuf messages it receives. */
class WebSocketManager(url: String, token: AccessToken) {
    val messages: Observable<WebSocketMessage<Messages.Message>> =
        SocketUtils.filterMessages(SocketUtils.createSocketObservable(url, token.value))
}
