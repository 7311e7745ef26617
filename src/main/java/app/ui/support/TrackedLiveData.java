/*
 * Subclass of w_2 that builds a StreamTracker over the given Observable and itself. It calls
 * tracker.update() after each of g, h and k has handed the observer to super.
 */
package app.ui.support;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

import checks.Preconditions;
import io.reactivex.Observable;
import tracking.StreamTracker;

public final class TrackedLiveData<T> extends w_2<T> {
	/** Updated after every observer change. */
	public final StreamTracker tracker;

	public TrackedLiveData(Observable<T> messageStream) {
		tracker = new StreamTracker(messageStream, this);
	}

	@Override public void g(LifecycleOwner owner, x_2<? super T> observer) {
		Preconditions.h(owner, "owner");
		super.g(owner, observer);
		// update runs only after the super call has returned; if super throws, the tracker is not
		// updated.
		tracker.update();
	}

	@Override public void h(x_2<? super T> observer) {
		Preconditions.h(observer, "observer");
		super.h(observer);
		tracker.update();
	}

	@Override public void k(x_2<? super T> observer) {
		Preconditions.h(observer, "observer");
		super.k(observer);
		tracker.update();
	}
}
