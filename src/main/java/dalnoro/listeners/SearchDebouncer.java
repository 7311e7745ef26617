package dalnoro.listeners;

import app.core.SwitchingFunction;
import app.inapp.ConsumerDispatcher;
import app.play.callbacks.MultiFunction;
import app.rx.DisposableHelpers;

import ff.f0_2;
import ff.n_2;
import ff.y_2;

import io.reactivex.subjects.PublishSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import te.t_2;

public final class SearchDebouncer {

    public final PublishSubject<Boolean> events = new PublishSubject<>();

    public final ve.a_2 disposables = new ve.a_2();

    /**
     * Each value pushed to events is timed in milliseconds on of.a_2.b, folded by countRapidEvents
     * starting from 0, and filtered by rapidSeriesFilter. Values that pass run runnable, and the
     * subscription is held in disposables.
     */
    public SearchDebouncer(Runnable runnable) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        t_2 scheduler = of.a_2.b;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        f0_2 intervals = new f0_2<>(this.events, timeUnit, scheduler);
        Integer num = 0;
        SwitchingFunction switchingFunction = SwitchingFunction.countRapidEvents;
        Objects.requireNonNull(num, "initialValue is null");
        ze.a_2.i_2 initialValue = new ze.a_2.i_2<>(num);
        y_2 scan = new y_2<>(intervals, initialValue, switchingFunction);
        MultiFunction multiFunction = MultiFunction.rapidSeriesFilter;
        n_2 filtered = new n_2<>(scan, multiFunction);
        DisposableHelpers.addTo(filtered.B(ue.a_2.a()).K(new ConsumerDispatcher(runnable, 1), ze.a_2.e, ze.a_2.c, ze.a_2.d), this.disposables);
    }
}
