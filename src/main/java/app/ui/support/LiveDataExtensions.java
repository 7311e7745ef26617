/*
 * Static helpers for LiveData that carries Event wrappers. Posting wraps a value in a new
 * unhandled Event, reading unwraps it, and observing wraps the observer in an
 * InAppNotificationObserver. observeOnce works on plain LiveData and detaches after the first
 * change.
 */
package app.ui.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.inapp.InAppNotificationObserver;
import checks.Preconditions;

public final class LiveDataExtensions {
	/**
	 * Returns null both when no Event is set and when the Event holds null.
	 */
	public static <T> T valueOrNull(LiveData<Event<T>> data) {
		Preconditions.h(data, "<this>");
		Event<T> event = data.getValue();
		return event != null ? event.value : null;
	}

	public static<T> void observeEvent(LiveData<Event<T>> data, LifecycleOwner owner, Observer<? super T> observer) {
		Preconditions.h(data, "<this>");
		data.observe(owner, new InAppNotificationObserver(observer, 1));
	}

	public static <T> void postEvent(MutableLiveData<Event<T>> data, T value) {
		Preconditions.h(data, "<this>");
		// Passing defaults 2 makes handled start false. postValue delivers later on the main
		// thread, and when several posts come before that delivery, only the last one is kept.
		data.postValue(new Event<>(value, false, 2));
	}

	/** Same as postEvent. */
	public static <T> void send(MutableLiveData<Event<T>> data, T value) {
		postEvent(data, value);
	}

	/** Delivers the next value to {@code observer}, then stops observing. */
	public static<T> void observeOnce(LiveData<T> data, LifecycleOwner owner, Observer<? super T> observer) {
		Preconditions.h(data, "<this>");
		data.observe(owner, new Observer<T>() {
			@Override public void onChanged(T value) {
				observer.onChanged(value);
				data.removeObserver(this);
			}
		});
	}

}
