/*
 * Observes a Boolean LiveData and, on each change, ignores the value and queues a
 * MainActivityRunnable built from the held activity, the app and 0 on the activity's mainHandler.
 */
package app.navigation;

import androidx.lifecycle.Observer;

import com.torsaren.application.Chess24App;
import com.torsaren.application.MainActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanPostObserver implements Observer<Boolean> {
    public final Chess24App $app;
    public final MainActivity activity;

    public BooleanPostObserver(MainActivity mainActivity, Chess24App chess24App) {
        this.activity = mainActivity;
        this.$app = chess24App;
    }

    @Override
    public final void onChanged(Boolean bool) {
        Boolean it = bool;
        MainActivity activity = this.activity;
        Chess24App app = this.$app;
        Map configs = MainActivity.fragmentConfigs;
        // Both captured references must be non-null, because the Kotlin check throws before
        // anything is posted.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(app, "$app");
        activity.mainHandler.post(new MainActivityRunnable(activity, app, 0));
    }
}
