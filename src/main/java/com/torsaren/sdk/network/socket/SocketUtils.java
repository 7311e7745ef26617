/*
 * Wraps an OkHttp web socket in RxJava. createSocketObservable opens a new connection for each
 * subscription and sends its events through SocketListener. filterMessages narrows those events to
 * binary frames and parses each one as a protobuf Message. sendMessage serializes a built message
 * and writes it back over a given socket. randomHexString builds a short random string from six
 * random bytes.
 */
package com.torsaren.sdk.network.socket;

import com.torsaren.sdk.protobuf.Messages;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.nio.ByteBuffer;

import kotlin.random.Random;

import app.chess.mapping.WebSocketEvent;
import app.chess.mapping.WebSocketMessage;

import okio.ByteString;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SocketUtils {
    // Keeps binary events and maps them to protobuf messages.
    public static final <T extends WebSocketEvent> Observable<WebSocketMessage<Messages.Message>> filterMessages(Observable<T> events) {
        ConnectionFunctions isMessage = ConnectionFunctions.IS_MESSAGE;
        ObservableFilter filtered = new ObservableFilter<>(events, isMessage);
        ObservableMap<Object, WebSocketEvent.BinaryEvent> binary = new ObservableMap<>(filtered, event -> (WebSocketEvent.BinaryEvent) event);
        // parseFrom runs inside the map operator, so a frame that fails to parse ends the whole
        // stream with onError instead of being skipped.
        return new ObservableMap<>(binary, event -> new WebSocketMessage<>(event.getWebSocket(), Messages.Message.parseFrom(event.getMessage().asByteBuffer())));
    }

    // Six random bytes, each formatted by the hex transform and joined without separators.
    public static final String randomHexString() {
        byte[] randomBytes = Random.Default.nextBytes(6);
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (byte value : randomBytes) {
            if (++count > 1) {
                builder.append("");
            }
            builder.append(HexByteFormatter.INSTANCE.format(value));
        }
        builder.append("");
        return builder.toString();
    }

    public static final Observable<WebSocketEvent> createSocketObservable(String url, String authorization) {
        // Opens the socket on subscription (10 s timeouts) and closes it once the subscriber cancels.
        return new ObservableCreate<>(emitter -> {
            // The listener gets this flag too, and the cancel action sets it to false before
            // calling close, so it already reads false while the socket shuts down.
            AtomicBoolean open = new AtomicBoolean(true);
            // A fresh client with 10-second connect, read and write timeouts is built on each
            // subscription, so two subscribers open two separate connections.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).build();
            WebSocket socket = client.newWebSocket(new Request.Builder().url(url).header("authorization", authorization).build(),
                    new SocketListener(open, emitter));
            emitter.setCancellable(() -> {
                open.set(false);
                // 1000 is the WebSocket normal-closure status code, and the null means no close
                // reason is sent.
                socket.close(1000, null);
            });
        });
    }

    public static final void sendMessage(WebSocket socketConnection, Messages.Message.Builder messageBuilder) {
        // This changes the caller's builder itself, so the builder keeps this source value after
        // the call returns.
        messageBuilder.setSource("mobile_android");
        Messages.Message message = messageBuilder.build();
        // The wrapped buffer starts at position 0, so remaining() equals the full length and the
        // copy holds every serialized byte.
        ByteBuffer buffer = ByteBuffer.wrap(message.toByteArray());
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        socketConnection.send(ByteString.of(bytes));
    }
}
