package app.ui.support;

import androidx.lifecycle.o_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

import o3.c_2;
import stream.MessageStream;
import tracking.StreamTracker;

/**
 * Every observer attach or removal goes through these overrides, which update the tracker only
 * after the superclass call returns.
 */
public final class TrackedLiveData<T> extends w_2<T> {
	/** Updated after every observer change. */
	public final StreamTracker tracker;

	public TrackedLiveData(MessageStream<T> messageStream) {
		tracker = new StreamTracker(messageStream, this);
	}

	@Override public void g(o_2 owner, x_2<? super T> observer) {
		c_2.h(owner, "owner");
		super.g(owner, observer);
		// Called after super.g so the tracker sees the state that call left.
		tracker.update();
	}

	@Override public void h(x_2<? super T> observer) {
		c_2.h(observer, "observer");
		super.h(observer);
		tracker.update();
	}

	@Override public void k(x_2<? super T> observer) {
		c_2.h(observer, "observer");
		super.k(observer);
		tracker.update();
	}
}
