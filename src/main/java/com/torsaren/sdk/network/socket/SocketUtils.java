package com.torsaren.sdk.network.socket;

import ads.TransformFunctions;

import app.analysis.CallbackAdapter;

import com.torsaren.sdk.protobuf.Messages;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.nio.ByteBuffer;

import kotlin.random.Random;

import app.chess.mapping.WebSocketEvent;
import app.chess.mapping.WebSocketMessage;

import app.navigation.RxFunctionDispatcher;

import okio.ByteString;

import okhttp3.WebSocket;

public final class SocketUtils {
    // Keeps binary events and maps them to protobuf messages.
    public static final <T extends WebSocketEvent> Observable<WebSocketMessage<Messages.Message>> filterMessages(Observable<T> events) {
        ConnectionFunctions isMessage = ConnectionFunctions.IS_MESSAGE;
        ObservableFilter filtered = new ObservableFilter<>(events, isMessage);
        RxFunctionDispatcher castToAccountState = RxFunctionDispatcher.castToAccountState;
        ObservableMap mapped = new ObservableMap<>(filtered, castToAccountState);
        TransformFunctions toWebSocketMessage = TransformFunctions.TO_WEB_SOCKET_MESSAGE;
        return new ObservableMap<>(mapped, toWebSocketMessage);
    }

    // Six random bytes, each formatted by the hex transform and joined without separators.
    public static final String randomHexString() {
        // The output length depends on how the transform formats each byte. Nothing is placed
        // between the bytes.
        byte[] randomBytes = Random.Default.nextBytes(6);
        SocketUtilsKt$toHexString$1 transform = SocketUtilsKt$toHexString$1.INSTANCE;
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (byte value : randomBytes) {
            if (++count > 1) {
                builder.append("");
            }
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(Byte.valueOf(value)));
            } else {
                builder.append(String.valueOf(value));
            }
        }
        builder.append("");
        return builder.toString();
    }

    /**
     * Each subscriber runs the adapter's subscribe logic separately. Nothing is shared between
     * subscriptions.
     */
    public static final Observable<WebSocketEvent> createSocketObservable(String url, String authorization) {
        CallbackAdapter adapter = new CallbackAdapter(url, authorization, 1);
        return new ObservableCreate<>(adapter);
    }

    /**
     * This sets the source on the caller's builder, so the change stays on that builder after the
     * call.
     */
    public static final void sendMessage(WebSocket socketConnection, Messages.Message.Builder messageBuilder) {
        messageBuilder.setSource("mobile_android");
        Messages.Message message = messageBuilder.build();
        // wrap starts at position 0, so remaining() is the full length. A 20-byte message is
        // copied into a 20-byte array.
        ByteBuffer buffer = ByteBuffer.wrap(message.toByteArray());
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        socketConnection.a(new ByteString(bytes));
    }
}
