/*
 * ClockTimer subclass, built with 16 passed to its superclass, that publishes a progress ratio
 * between 0 and 1 after each tick. The ratio goes to a ReplaySubject that keeps one value, so late
 * subscribers get the latest ratio.
 */
package app.chess.state;

import io.reactivex.subjects.ReplaySubject;

public class TimerProgress
    extends  ClockTimer {
    public final ReplaySubject<Float> progressSubject = ReplaySubject.createWithSize(1);
    public final io.reactivex.Observable<Float> progress               = this.progressSubject;

    public TimerProgress() {
        super(16L);
    }

    @Override
    public void tick() {
        super.tick();
        float progress = this.getProgressRatio();
        boolean isLow = progress == 0.0f;

        // A ratio of 0 is not published, so the stream keeps its previous value.
        if (isLow) { }
        else       {
            this.progressSubject.onNext(progress);
        }
    }

    /**
     * remainingMs over pausedMs, clamped to 0..1: 250 over 1000 gives 0.25. A remainingMs of -1 or
     * a pausedMs of 0 yields 0.
     */
    public final float getProgressRatio() {

        if (this.remainingMs == -1 ||
            this.pausedMs    == 0) {
            return 0.0f;
        }

        float pr = (float)this.remainingMs
                          / this.pausedMs;

        return kotlin.ranges.RangesKt.coerceIn(pr, 0.0f, 1.0f);
    }
}
