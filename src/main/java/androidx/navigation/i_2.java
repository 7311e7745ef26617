/*
 * Lifecycle observer that mirrors the host's lifecycle into a NavController. Each event's target
 * state is stored in the controller, and when the controller's c is set, the state is also copied
 * into every entry of g.
 */
package androidx.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import checks.Preconditions;

import java.util.Iterator;
import java.util.Objects;

public final class i_2 implements LifecycleEventObserver {
    public final NavController y;

    public i_2(NavController y) {
        this.y = y;
    }

    // Passes the host's lifecycle state on to every back stack entry.
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        NavBackStackEntry entry;
        NavController navController = this.y;
        Preconditions.checkNotNullParameter(navController, "this$0");
        Preconditions.checkNotNullParameter(owner, "$noName_0");
        Preconditions.checkNotNullParameter(event, "event");
        navController.r = event.getTargetState();
        // r is updated even when c is null; the entries are touched only when c is set.
        if (navController.c != null) {
            Iterator it = navController.g.iterator();
            while (it.hasNext()) {
                entry = (NavBackStackEntry) it.next();
                Objects.requireNonNull(entry);
                // Assigned before d() so that the call sees the new state.
                entry.B = event.getTargetState();
                entry.d();
            }
        }
    }
}
