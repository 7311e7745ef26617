package app.ui.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

import app.inapp.InAppNotificationObserver;
import checks.Preconditions;

public final class LiveDataExtensions {
	/**
	 * Returns null both when no event is set and when the event's value is null.
	 */
	public static <T> T valueOrNull(LiveData<Event<T>> data) {
		Preconditions.h(data, "<this>");
		Event<T> event = data.d();
		return event != null ? event.value : null;
	}

	public static<T> void observeEvent(LiveData<Event<T>> data, LifecycleOwner owner, x_2<? super T> observer) {
		Preconditions.h(data, "<this>");
		data.g(owner, new InAppNotificationObserver(observer, 1));
	}

	public static <T> void postEvent(w_2<Event<T>> data, T value) {
		Preconditions.h(data, "<this>");
		// Flag 2 makes the event start unhandled, whatever the false before it says.
		data.l(new Event<>(value, false, 2));
	}

	/** Same as postEvent. */
	public static <T> void send(w_2<Event<T>> data, T value) {
		postEvent(data, value);
	}

	/** Delivers the next value to {@code observer}, then stops observing. */
	public static<T> void observeOnce(LiveData<T> data, LifecycleOwner owner, x_2<? super T> observer) {
		Preconditions.h(data, "<this>");
		data.g(owner, new x_2<T>() {
			@Override public void a(T value) {
				observer.a(value);
				// Removing itself after the first delivery makes this observer run at most once.
				data.k(this);
			}
		});
	}

}
