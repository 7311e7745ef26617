/*
 * Keeps the current keep-alive notification in a BehaviorSubject and pairs it with the app's
 * foreground flag to drive KeepAliveService.update. foregroundState reports whether a notification
 * is present.
 */
package app.core;

import android.content.Context;

import com.torsaren.application.lifecycle.KeepAliveService;

import io.reactivex.disposables.CompositeDisposable;


import app.model.Optional;


import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.functions.Functions;

public final class AppStateTracker {

    public final BehaviorSubject<Optional<KeepAliveNotification>> foregroundSubject;
    public final Observable<Boolean> foregroundState;
    public AppStateTracker(Context context, Observable<Boolean> isAppInForeground) {
        // Starts with an empty Optional, so subscribers get a value at once.
        foregroundSubject = BehaviorSubject.createDefault(new Optional<>(null));
        CompositeDisposable compositedisposable = new CompositeDisposable();
        // Consecutive equal states are suppressed.
        foregroundState = foregroundSubject.map(Optional::isPresent).distinctUntilChanged();
        // skip(1) drops the first empty value. The service is therefore updated only after a
        // notification is pushed, and from then on every time either stream emits. Errors go to
        // the RxJava plugin error handler.
        DisposableKt.addTo(Observable.combineLatest(isAppInForeground, foregroundSubject.skip(1L), SwitchingFunction.pairForeground).subscribe(pair -> KeepAliveService.update(context, pair.getFirst(), pair.getSecond().value), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()), compositedisposable);
    }
}
