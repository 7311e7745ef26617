/*
 * Bridges OkHttp WebSocket callbacks into an RxJava stream of WebSocketEvent values. Every
 * callback goes through emitIfOpen, which forwards to the emitter only while the shared isOpen
 * flag is true. Normal closure emits ClosedEvent and then completes the stream, while a failure
 * ends it with onError instead.
 */
package com.torsaren.sdk.network.socket

import app.chess.mapping.WebSocketEvent
import io.reactivex.Emitter
import io.reactivex.ObservableEmitter
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.atomic.AtomicBoolean

class SocketListener(
    private val isOpen: AtomicBoolean,
    private val emitter: ObservableEmitter<WebSocketEvent>
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) = emitIfOpen {
        it.onNext(WebSocketEvent.OpenEvent(webSocket))
    }

    override fun onMessage(webSocket: WebSocket, text: String) = emitIfOpen {
        it.onNext(WebSocketEvent.TextEvent(webSocket, text))
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = emitIfOpen {
        it.onNext(WebSocketEvent.BinaryEvent(webSocket, bytes))
    }

    /**
     * Only the close code is passed on; the reason text is dropped.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = emitIfOpen {
        it.onNext(WebSocketEvent.ClosingEvent(webSocket, code))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = emitIfOpen {
        it.onNext(WebSocketEvent.ClosedEvent(webSocket, code))
        // ClosedEvent is emitted before onComplete(), so it reaches the emitter first.
        it.onComplete()
    }

    /**
     * The failure response, if any, is not forwarded.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = emitIfOpen {
        it.onError(t)
    }

    // Events are forwarded only while the socket is still wanted.
    private fun emitIfOpen(block: (Emitter<WebSocketEvent>) -> Unit) {
        // Events that arrive while the flag is false are discarded, not queued.
        if (isOpen.get()) block(emitter)
    }
}
