/*
 * Counts down a remaining time in milliseconds and publishes it through a ReplaySubject that keeps
 * one value, so a new subscriber at once gets the latest time. setRemaining sets the value and the
 * reference time. start ticks on the main thread every durationMs, and stop disposes the ticker
 * and takes one last reading. Each tick subtracts the uptime elapsed since the previous reading.
 */
package app.chess.state;

import android.os.SystemClock;

import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;



public class ClockTimer {

    /**
     * The tick interval, not the length of the countdown.
     */
    public final long durationMs;
    public final ReplaySubject<Long> remainingSubject;
    public final Observable<Long> remainingObservable;

    /**
     * -1 means no time has been set yet, and tick does nothing until setRemaining runs.
     */
    public long remainingMs = -1L;
    public long lastTickMillis;
    public long pausedMs;
    public Disposable timer;

    public ClockTimer(long duration) {
        this.durationMs = duration;
        this.remainingSubject = ReplaySubject.createWithSize(1);
        this.remainingObservable = this.remainingSubject;
    }

    public void tick() {
        if (remainingMs != -1) {
            long currentUptime = SystemClock.uptimeMillis();
            // For example, with 5000 left, a last tick at uptime 10000 and a current uptime of
            // 10250, remaining becomes 4750.
            long elapsed = currentUptime - lastTickMillis;
            remainingMs -= elapsed;
            // Clamped so the published value never goes below 0.
            if (remainingMs < 0) {
                remainingMs = 0;
            }
            lastTickMillis = currentUptime;
            remainingSubject.onNext(remainingMs);
        }
    }

    public final void stop() {
        if (timer != null) {
            Disposable subscription = timer;
            if (subscription != null) {
                subscription.dispose();
            }
            timer = null;
            // The last tick after disposal counts the time since the previous tick before the
            // clock stops.
            tick();
        }
    }

    public final void start() {
        // A second start while running does nothing; resetting lastTickMillis keeps the stopped
        // period from being subtracted.
        if (timer == null) {
            lastTickMillis = SystemClock.uptimeMillis();
            timer = Observable.interval(durationMs, TimeUnit.MILLISECONDS)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(t -> tick());
        }
    }

    public final void setRemaining(long remaining) {
        lastTickMillis = SystemClock.uptimeMillis();
        remainingMs = remaining;
        remainingSubject.onNext(remainingMs);
    }

    // Bit 0 of the mask selects the default tick interval of 100 ms
    public ClockTimer(long interval, int n) {
        // For example, ClockTimer(500, 1) ticks every 100 ms and ClockTimer(500, 0) every 500 ms.
        this((n & 1) != 0 ? 100L : interval);
    }
}
