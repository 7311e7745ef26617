package dalnoro.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public final class SearchDebouncer {

    /** Taps closer than this (ms) to the one before form a series. */
    static final long RAPID_MS = 500;
    /** A series of this many taps runs the action. */
    static final int RAPID_TAPS = 5;

    public final PublishSubject<Boolean> events = PublishSubject.create();

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Each value pushed to events counts as a tap: a tap within RAPID_MS of the one before adds to
     * the series, a slower one starts a new series. A series reaching RAPID_TAPS runs runnable on the
     * main thread, once. The subscription is held in disposables.
     */
    public SearchDebouncer(Runnable runnable) {
        DisposableKt.addTo(this.events.timeInterval(TimeUnit.MILLISECONDS)
                .scan(0, (count, tap) -> tap.time() <= RAPID_MS ? count + 1 : 1)
                .filter(count -> count == RAPID_TAPS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> runnable.run()), this.disposables);
    }
}
