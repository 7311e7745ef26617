/*
 * Pairs a payload with the OkHttp WebSocket it arrived on, so that socket and value can travel
 * together as one value object. Equality and hashing use both fields.
 */
package app.chess.mapping;

import java.util.Objects;

import okhttp3.WebSocket;

public final class WebSocketMessage<T> {
    public final WebSocket webSocket;
    public final T value;

    public WebSocketMessage(WebSocket webSocket, T value) {
        this.webSocket = webSocket;
        this.value = value;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier over both fields. The socket must be non-null here, since
        // it is dereferenced directly; a null value counts as 0.
        int hashCode = this.webSocket.hashCode() * 31;
        T value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WebSocketMessage(webSocket=");
        builder.append(this.webSocket);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of type erasure, any WebSocketMessage passes this check whatever its type
        // argument, so equality rests only on the socket and value.
        if (!(obj instanceof WebSocketMessage)) {
            return false;
        }
        WebSocketMessage webSocketMessage = (WebSocketMessage) obj;
        return Objects.equals(this.webSocket, webSocketMessage.webSocket) && Objects.equals(this.value, webSocketMessage.value);
    }
}
