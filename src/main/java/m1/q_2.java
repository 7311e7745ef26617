/*
 * Turns a Room query into an Rx stream. The emitter first pushes the table names, then each set of
 * changed tables that Room's InvalidationTracker reports. Every such signal moves to the io
 * scheduler and is replaced by a fresh result of the callable.
 */
package m1;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** RxRoom.createObservable under its short name: runs the query at once and again whenever the tables change. */
public final class q_2 {
    private q_2() {}

    public static <T> Observable<T> a(androidx.room.RoomDatabase database, boolean inTransaction, String[] tables, Callable<T> callable) {
        return Observable.<Object>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
                @Override
                public void onInvalidated(@NonNull Set<String> changed) { emitter.onNext(changed); }
            };
            database.getInvalidationTracker().addObserver(observer);
            // Disposing the stream unregisters the observer, so the tracker holds no reference to
            // a finished emitter.
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            // This first signal makes the query run once on subscribe, before any table has
            // changed.
            emitter.onNext(tables);
        }).observeOn(Schedulers.io()).map(changed -> callable.call());
    }
}
