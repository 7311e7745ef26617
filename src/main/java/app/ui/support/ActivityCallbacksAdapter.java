package app.ui.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import checks.Preconditions;

/** Default stubs for {@link Application.ActivityLifecycleCallbacks} that only check their arguments. */
public abstract class ActivityCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
	/**
	 * Subclasses override only the callbacks they need. Each stub passes its arguments to Preconditions.h
	 * under their parameter names and does nothing else.
	 */
	@Override public void onActivityCreated(Activity activity, Bundle bundle) {
		Preconditions.h(activity, "activity");
	}
	@Override public void onActivityStarted(Activity activity) {
		Preconditions.h(activity, "activity");
	}
	@Override public void onActivityResumed(Activity activity) {
		Preconditions.h(activity, "activity");
	}
	@Override public void onActivityPaused(Activity activity) {
		Preconditions.h(activity, "activity");
	}
	@Override public void onActivityStopped(Activity activity) {
		Preconditions.h(activity, "activity");
	}
	/**
	 * Both arguments are checked here, unlike onActivityCreated, whose bundle is not passed on.
	 */
	@Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		Preconditions.h(activity, "activity");
		Preconditions.h(bundle, "outState");
	}
	@Override public void onActivityDestroyed(Activity activity) {
		Preconditions.h(activity, "activity");
	}
}
