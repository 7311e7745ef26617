/*
 * Extends w_2 and throws IllegalStateException from g and from h whenever f() is already true. The
 * check comes before the observer is handed to super, so a rejected call attaches nothing.
 */
package app.ui.support;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

import checks.Preconditions;

/** Only one {@link x_2} can be attached. */
public final class SingleObserverLiveData<T> extends w_2<T> {

	@Override public void g(LifecycleOwner owner, x_2<? super T> observer) {
		Preconditions.h(owner, "owner");
		if (f()) {
			throw new IllegalStateException("Only one observer is allowed");
		}
		super.g(owner, observer);
	}

	@Override public void h(x_2<? super T> observer) {
		// Unlike g, which checks the owner for null, h checks the observer.
		Preconditions.h(observer, "observer");
		if (f()) {
			throw new IllegalStateException("Only one observer is allowed");
		}
		super.h(observer);
	}
}
