package app.ui.support;

import androidx.lifecycle.o_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

import o3.c_2;

/** Only one {@link x_2} can be attached. */
public final class SingleObserverLiveData<T> extends w_2<T> {

	@Override public void g(o_2 owner, x_2<? super T> observer) {
		c_2.h(owner, "owner");
		// When f() is true the attach throws instead of proceeding. The same guard covers both g
		// and h.
		if (f()) {
			throw new IllegalStateException("Only one observer is allowed");
		}
		super.g(owner, observer);
	}

	@Override public void h(x_2<? super T> observer) {
		c_2.h(observer, "observer");
		if (f()) {
			throw new IllegalStateException("Only one observer is allowed");
		}
		super.h(observer);
	}
}
