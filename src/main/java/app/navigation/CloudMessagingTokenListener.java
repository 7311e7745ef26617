/*
 * Completion callback for a Task that yields a String. When the task succeeds, it hands the result
 * to the SDK's cloud messaging manager through updateToken. A failed task is ignored, with no
 * retry and no logging.
 */
package app.navigation;

import com.torsaren.application.Chess24App;
import com.torsaren.sdk.cloud.CloudMessagingManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

public final class CloudMessagingTokenListener implements OnCompleteListener<String> {
    public final Chess24App app;

    public CloudMessagingTokenListener(Chess24App chess24App) {
        this.app = chess24App;
    }

    @Override
    public final void onComplete(Task<String> task) {
        Chess24App chess24App = this.app;
        int i2 = Chess24App.DEFAULT_ZERO;
        if (task.isSuccessful()) {
            CloudMessagingManager manager = chess24App.getSdk().getCloudMessagingManager();
            // The result is cast to String, and a null result is passed on as null.
            Object result = task.getResult();
            manager.updateToken((String) result);
        }
    }
}
