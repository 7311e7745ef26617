package app.core;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;


import app.model.Optional;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Observable;

import subjects.StateSubject;

public final class AppStateTracker {

    public final StateSubject<Optional<KeepAliveNotification>> foregroundSubject;
    public final Observable<Boolean> foregroundState;
    public AppStateTracker(Context context, Observable<Boolean> isAppInForeground) {
        // Starts out empty, so foregroundState first reports false.
        foregroundSubject = StateSubject.withDefault(new Optional<>(null));
        CompositeDisposable compositedisposable = new CompositeDisposable();
        // distinct suppresses repeated equal states.
        foregroundState = new ObservableMap(foregroundSubject, ResultMapper.HANDLER_0).distinct();
        // skip(1) drops the initial empty value, so the service logic waits for the subject's
        // first real emission.
        DisposableKt.addTo(Observable.combineLatest(isAppInForeground, foregroundSubject.skip(1L), SwitchingFunction.pairForeground).subscribe(new MultiConsumer(context, 0), ze.a_2.e, ze.a_2.c, ze.a_2.d), compositedisposable);
    }
}
