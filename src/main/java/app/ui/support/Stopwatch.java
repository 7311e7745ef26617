package app.ui.support;

import android.os.SystemClock;

/**
 * A measure of (potentially interrupted) elapsed time.
 *
 */
public final class Stopwatch {
	/** The result of {@link SystemClock#uptimeMillis()} at the time timing started. */
	public long startedAt;
	public long elapsedMillis;

	public final void pause() {
		// With startedAt at 0 or below, pausing adds nothing to elapsedMillis.
		if (startedAt > 0) {
			elapsedMillis += SystemClock.uptimeMillis() - startedAt;
			startedAt = 0;
		}
	}
}
