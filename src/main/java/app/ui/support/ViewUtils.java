package app.ui.support;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewUtils {
	/** Runs {@code action} once, on the next global layout of the view, after removing the listener. */
	public static void doOnGlobalLayout(View view, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override public void onGlobalLayout() {
				// Removing the listener first keeps it from running again if action causes another
				// layout.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				action.invoke();
			}
		});
	}
}
