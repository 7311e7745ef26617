/*
 * A Runnable that runs one of several fixed actions on its target, chosen by the action code given
 * at construction; the target must be of the type that code expects, or the cast fails.
 */
package app.ui;

import app.sync.SyncManager;
import app.tasks.SyncTask;
import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.application.custom_views.TooltipView;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            TooltipView tooltipView = (TooltipView) this.target;
            // Slides the tooltip up by a quarter of its height, e.g. 50 for a 200-pixel tooltip.
            SlideAnimator.slide$default(SlideAnimator.INSTANCE, tooltipView, SlideAnimator.Direction.UP, tooltipView.getHeight() / 4, 0, true, 0, null, 104);
            return;
        }
        if (i == 1) {
            ((FetchedAppSettingsManager.a_2) this.target).a();
        } else if (i == 2) {
            SyncManager syncManager = (SyncManager) this.target;
            syncManager.workQueue.enqueue(new SyncTask(syncManager, 2));
        } else {
            // Any code other than 0, 1 or 2 lands here.
            FirebaseMessaging.c((FirebaseMessaging) this.target);
        }
    }
}
