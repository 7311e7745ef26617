/*
 * Fans lifecycle callbacks out to registered LifecycleObserver instances, held in a weak-keyed set
 * so that an observer no longer referenced elsewhere drops out without explicit removal.
 */
package app.lifecycle;

import app.observers.LifecycleObserver;

import collectionutils.CollectionsHelper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleCallbacks {

    /**
     * The set has no defined iteration order, so observers are notified in arbitrary order;
     * WeakHashMap is not synchronized, so registration and dispatch must share one thread or an
     * outside lock.
     */
    public final Set<LifecycleObserver<?>> observers =
            Collections.newSetFromMap(new WeakHashMap<LifecycleObserver<?>, Boolean>());

    // Each dispatch iterates over a copy of the observer set.
    @Override
    public void onDestroy() {
        // Copying first lets an observer register or remove observers during its own callback
        // without disturbing this loop.
        for (LifecycleObserver<?> observer : CollectionsHelper.snapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleObserver<?> observer : CollectionsHelper.snapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleObserver<?> observer : CollectionsHelper.snapshot(observers)) {
            observer.onStop();
        }
    }
}
