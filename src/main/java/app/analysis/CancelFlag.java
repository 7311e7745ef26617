/*
 * Rx Cancellable whose cancel() sets a shared AtomicBoolean to true, so any work holding the same
 * flag can see the cancellation across threads.
 */
package app.analysis;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class CancelFlag implements io.reactivex.functions.Cancellable {
    @NotNull
    public final AtomicBoolean cancelled;

    public final void cancel() {
        cancelled.set(true);
    }

    public CancelFlag(@NotNull AtomicBoolean cancelled) {
        this.cancelled = cancelled;
    }
}
