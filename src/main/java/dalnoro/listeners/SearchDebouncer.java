package dalnoro.listeners;

import app.core.SwitchingFunction;
import app.inapp.ConsumerDispatcher;
import app.play.callbacks.MultiFunction;
import io.reactivex.rxkotlin.DisposableKt;

import ff.f0_2;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableScanSeed;

import io.reactivex.subjects.PublishSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

public final class SearchDebouncer {

    public final PublishSubject<Boolean> events = new PublishSubject<>();

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Each value pushed to events is timed in milliseconds on of.a_2.b, folded by countRapidEvents
     * starting from 0, and filtered by rapidSeriesFilter. Values that pass run runnable, and the
     * subscription is held in disposables.
     */
    public SearchDebouncer(Runnable runnable) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = of.a_2.b;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        f0_2 intervals = new f0_2<>(this.events, timeUnit, scheduler);
        Integer num = 0;
        SwitchingFunction switchingFunction = SwitchingFunction.countRapidEvents;
        Objects.requireNonNull(num, "initialValue is null");
        ze.a_2.i_2 initialValue = new ze.a_2.i_2<>(num);
        ObservableScanSeed scan = new ObservableScanSeed<>(intervals, initialValue, switchingFunction);
        MultiFunction multiFunction = MultiFunction.rapidSeriesFilter;
        ObservableFilter filtered = new ObservableFilter<>(scan, multiFunction);
        DisposableKt.addTo(filtered.B(ue.a_2.a()).K(new ConsumerDispatcher(runnable, 1), ze.a_2.e, ze.a_2.c, ze.a_2.d), this.disposables);
    }
}
