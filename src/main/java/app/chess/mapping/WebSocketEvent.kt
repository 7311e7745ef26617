/*
 * Wraps WebSocket callbacks as typed events, and each event carries the socket it came from; only
 * BinaryEvent keeps its payload as a property.
 */
package app.chess.mapping

import okio.ByteString
import okhttp3.WebSocket

sealed class WebSocketEvent(val webSocket: WebSocket) {
    class OpenEvent(webSocket: WebSocket) : WebSocketEvent(webSocket)
    class ClosingEvent(webSocket: WebSocket, code: Int) : WebSocketEvent(webSocket)
    class ClosedEvent(webSocket: WebSocket, code: Int) : WebSocketEvent(webSocket)
    class BinaryEvent(webSocket: WebSocket, val message: ByteString) : WebSocketEvent(webSocket)
    class TextEvent(webSocket: WebSocket, message: String) : WebSocketEvent(webSocket)
}
