/*
 * Adapts one Consumer class to two jobs, selected by kind. Kind 0 receives Throwables and forwards
 * all of them except UndeliverableException to the current thread's uncaught exception handler.
 * Any other kind logs the received value at debug level. The two shared static instances fix the
 * kinds at 0 and 1.
 */
package app.navigation;

import com.torsaren.application.Chess24App;

import io.reactivex.exceptions.UndeliverableException;

import android.util.Log;
import io.reactivex.functions.Consumer;

public final class RxErrorConsumer implements Consumer {
    public static final RxErrorConsumer undeliverableErrorHandler = new RxErrorConsumer(0);
    public static final RxErrorConsumer eventLogger = new RxErrorConsumer(1);
    public final int kind;

    public RxErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) t;
                int i = Chess24App.DEFAULT_ZERO;
                // undeliverable errors are dropped; everything else goes to the thread's handler
                if (!(error instanceof UndeliverableException)) {
                    Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
                    // If the current thread has no handler, the error is dropped without any
                    // trace.
                    if (handler != null) {
                        handler.uncaughtException(Thread.currentThread(), error);
                    }
                }
                return;
            }
            // Every kind other than 0, not only 1, lands here.
            default:
                // The value is cast to String. A non-String input throws ClassCastException, and a
                // null input is logged as "null".
                Log.d("RxErrorConsumer", "Event Triggered: " + (String) t);
                return;
        }
    }
}
