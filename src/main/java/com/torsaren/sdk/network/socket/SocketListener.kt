package com.torsaren.sdk.network.socket

import app.chess.mapping.WebSocketEvent
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import te.f_2
import te.p_2
import java.util.concurrent.atomic.AtomicBoolean

class SocketListener(
    private val isOpen: AtomicBoolean,
    private val emitter: p_2<WebSocketEvent>
) : WebSocketListener() {
    /**
     * Every callback goes through emitIfOpen, so once isOpen is false all socket events are
     * dropped, failures included.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) = emitIfOpen {
        it.f(WebSocketEvent.OpenEvent(webSocket))
    }

    override fun onMessage(webSocket: WebSocket, text: String) = emitIfOpen {
        it.f(WebSocketEvent.TextEvent(webSocket, text))
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = emitIfOpen {
        it.f(WebSocketEvent.BinaryEvent(webSocket, bytes))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = emitIfOpen {
        // Only the close code is forwarded; the reason text is discarded.
        it.f(WebSocketEvent.ClosingEvent(webSocket, code))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = emitIfOpen {
        it.f(WebSocketEvent.ClosedEvent(webSocket, code))
        // ClosedEvent is emitted before b(), so it reaches the emitter first.
        it.b()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = emitIfOpen {
        it.a(t)
    }

    // Events are forwarded only while the socket is still wanted.
    private fun emitIfOpen(block: (f_2<WebSocketEvent>) -> Unit) {
        if (isOpen.get()) block(emitter)
    }
}
