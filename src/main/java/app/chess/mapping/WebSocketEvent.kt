package app.chess.mapping

import okio.ByteString
import ui.c0_2

sealed class WebSocketEvent(val webSocket: c0_2) {
    class OpenEvent(webSocket: c0_2) : WebSocketEvent(webSocket)
    /**
     * code and message are plain constructor parameters, not properties, so only BinaryEvent keeps
     * its payload afterwards.
     */
    class ClosingEvent(webSocket: c0_2, code: Int) : WebSocketEvent(webSocket)
    class ClosedEvent(webSocket: c0_2, code: Int) : WebSocketEvent(webSocket)
    class BinaryEvent(webSocket: c0_2, val message: ByteString) : WebSocketEvent(webSocket)
    class TextEvent(webSocket: c0_2, message: String) : WebSocketEvent(webSocket)
}
