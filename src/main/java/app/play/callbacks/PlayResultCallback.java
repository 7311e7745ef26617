/*
 * Reactive consumer whose mode chooses its job. Mode 0, exposed as messageCallback, passes a
 * string to PlayViewModel.onCrashlyticsLogMessage. Other modes, such as errorLogger, log a warning
 * with a Throwable's message.
 */
package app.play.callbacks;

import android.util.Log;

import com.torsaren.application.play.PlayViewModel;

import io.reactivex.functions.Consumer;

public final class PlayResultCallback implements Consumer {

    public final int mode;

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                PlayViewModel.onCrashlyticsLogMessage((String) value);
                return;
            default:
                // The value must be a Throwable on this path, or the cast fails.
                Log.w("FIAM.Headless", "Impression store read fail: " + ((Throwable) value).getMessage());
                return;
        }
    }

    public PlayResultCallback(int mode) {
        this.mode = mode;
    }

    public static final PlayResultCallback messageCallback = new PlayResultCallback(0);
    public static final PlayResultCallback errorLogger = new PlayResultCallback(1);
}
