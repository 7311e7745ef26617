/*
 * Three shared function objects are built from one class and told apart by the mode field. Through
 * apply, mode 0 checks a connection state and the other modes turn a failure into a Single that
 * fails with an IOException. The test method filters socket events and ignores the mode, so it
 * behaves the same on every instance; SocketUtils uses it through IS_MESSAGE.
 */
package com.torsaren.sdk.network.socket;

import io.reactivex.internal.operators.single.SingleError;

import java.io.IOException;

import app.chess.mapping.WebSocketEvent;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;

public final class ConnectionFunctions implements Function, Predicate {
    public static final ConnectionFunctions IS_CONNECTED = new ConnectionFunctions(0);
    public static final ConnectionFunctions TO_ERROR = new ConnectionFunctions(1);
    public static final ConnectionFunctions IS_MESSAGE = new ConnectionFunctions(2);
    /**
     * Only apply reads this value, so TO_ERROR and IS_MESSAGE behave the same when used as
     * predicates.
     */
    public final int mode;

    public ConnectionFunctions(int mode) {
        this.mode = mode;
    }

    // Mode 0 tells whether a state is CONNECTED; any other mode wraps a throwable into an error result.
    @Override
    public Object apply(Object obj) {
        switch (mode) {
            case 0:
                {
                    // The casts here and below throw ClassCastException when apply gets an input
                    // of the wrong type for its mode.
                    State state = (State) obj;
                    return state == State.CONNECTED;
                }
            default:
                {
                    // TO_ERROR (mode 1) lands here, and so does IS_MESSAGE (mode 2).
                    Throwable th = (Throwable) obj;
                    IOException exception = new IOException(th);
                    // The throwable becomes the IOException's cause, and every subscriber to the
                    // returned Single receives this same exception instance as its error.
                    Callable failure = Functions.justCallable(exception);
                    return new SingleError<>(failure);
                }
        }
    }

    // Every instance accepts only binary socket events.
    @Override
    public boolean test(Object obj) {
        WebSocketEvent webSocketEvent = (WebSocketEvent) obj;
        return webSocketEvent instanceof WebSocketEvent.BinaryEvent;
    }
}
