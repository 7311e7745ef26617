package app.ui.support;

import checks.Preconditions;

/** Simple wrapper for one-time events in {@link androidx.lifecycle.LiveData}. */
public final class Event<T> {
	public final T value;
	public boolean handled;

	/** Bit 2 of {@code defaults} set means {@code handled} takes its default, {@code false}. */
	public Event(Object value, boolean handled, int defaults) {
		//noinspection unchecked
		this.value = (T) value;
		// Bit 2 set forces handled to false whatever was passed. postEvent passes 2, so every
		// posted event starts unhandled.
		this.handled = (defaults & 2) != 0 ? false : handled;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Event)) return false;
		Event<?> event = (Event<?>) o;
		// Equality includes the handled flag, so an event stops equalling its former self once
		// marked handled.
		return Preconditions.a(value, event.value) && handled == event.handled;
	}

	@Override
	public int hashCode() {
		int result = value == null ? 0 : value.hashCode();
		result = 31 * result + (handled ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "Event(value=" + value + ", handled=" + handled + ')';
	}
}
