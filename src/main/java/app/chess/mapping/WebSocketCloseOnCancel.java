/*
 * Cancellation hook for an emitter backed by a socket: cancelling stops further emissions through
 * the shared flag and closes the socket.
 */
package app.chess.mapping;

import io.reactivex.functions.Cancellable;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.WebSocket;

public final class WebSocketCloseOnCancel implements Cancellable {
    public final String url;
    public final AtomicBoolean canEmit;
    public final WebSocket webSocket;

    public WebSocketCloseOnCancel(String str, AtomicBoolean atomicBoolean, WebSocket socketConnection) {
        this.url = str;
        this.canEmit = atomicBoolean;
        this.webSocket = socketConnection;
    }

    @Override
    public final void cancel() {
        AtomicBoolean atomicBoolean = this.canEmit;
        WebSocket socketConnection = this.webSocket;
        // The shared flag is cleared before the close starts, so any code that checks it already
        // sees false.
        atomicBoolean.set(false);
        // 1000 is the WebSocket code for a normal closure; no reason text is sent.
        socketConnection.close(1000, null);
    }
}
