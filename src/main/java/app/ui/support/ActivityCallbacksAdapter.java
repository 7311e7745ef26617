package app.ui.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import o3.c_2;

/** Default stubs for {@link Application.ActivityLifecycleCallbacks} that only check their arguments. */
public abstract class ActivityCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
	/**
	 * Subclasses override only the callbacks they need. Each stub passes its arguments to c_2.h
	 * under their parameter names and does nothing else.
	 */
	@Override public void onActivityCreated(Activity activity, Bundle bundle) {
		c_2.h(activity, "activity");
	}
	@Override public void onActivityStarted(Activity activity) {
		c_2.h(activity, "activity");
	}
	@Override public void onActivityResumed(Activity activity) {
		c_2.h(activity, "activity");
	}
	@Override public void onActivityPaused(Activity activity) {
		c_2.h(activity, "activity");
	}
	@Override public void onActivityStopped(Activity activity) {
		c_2.h(activity, "activity");
	}
	/**
	 * Both arguments are checked here, unlike onActivityCreated, whose bundle is not passed on.
	 */
	@Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		c_2.h(activity, "activity");
		c_2.h(bundle, "outState");
	}
	@Override public void onActivityDestroyed(Activity activity) {
		c_2.h(activity, "activity");
	}
}
