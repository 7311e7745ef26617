/*
 * Tracks the reconnect backoff. recordFailure advances the Backoff state and counts the failure,
 * reset restores the initial state, and awaitRetry turns the current state into a Single that
 * either waits out the delay or fails.
 */
package app.chess.mapping;

import com.torsaren.sdk.network.socket.OutOfRetriesException;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Single;


import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.operators.single.SingleDelay;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;


public final class ReconnectPolicy {
    /**
     * Passed to Backoff.next on every failure.
     */
    public final boolean retryEnabled;
    public Backoff state = new Backoff.InitialBackoff();
    public int failureCount;

    public ReconnectPolicy(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    // Fails once retries are exhausted, otherwise emits after the current backoff delay.
    public final Single<Boolean> awaitRetry() {
        Single single;
        // Once the backoff has stopped, every call errors at once with OutOfRetriesException,
        // until reset is called.
        if (this.state instanceof Backoff.StoppedBackoff) {
            OutOfRetriesException outOfRetriesException = new OutOfRetriesException();
            Callable failure = Functions.justCallable(outOfRetriesException);
            single = new SingleError<>(failure);
        } else {
            Single just = Single.just(Boolean.TRUE);
            long delay = this.state.delaySeconds();
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Emits TRUE after delaySeconds seconds, timed on the computation scheduler and
            // delivered on an io thread. For example, a delay of 2 gives one emission two seconds
            // after subscription.
            single = new SingleDelay<>(just, delay, unit, scheduler, false).observeOn(Schedulers.io());
        }
        return single;
    }

    public final void recordFailure() {
        // The state advances and the count increases on every call, whether or not retries are
        // enabled.
        this.state = this.state.next(this.retryEnabled);
        this.failureCount++;
    }

    public final void reset() {
        this.state = new Backoff.InitialBackoff();
        this.failureCount = 0;
    }
}
