/*
 * Click listener whose caseId picks one of two actions. 0 dismisses the notification shown in an
 * InAppNotificationView through its presenter queue; any other value calls an
 * ActiveGamesViewHolder's click listener.
 */
package app.inapp;

import android.view.View;

import checks.Preconditions;

import com.torsaren.application.notifications.inapp.InAppNotificationView;

import app.navigation2.ActiveGamesViewHolder;

public final class NotificationActionClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    /**
     * target must be an InAppNotificationView for caseId 0 and an ActiveGamesViewHolder otherwise.
     */
    public NotificationActionClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                InAppNotificationView notificationView = (InAppNotificationView) this.target;
                int i = InAppNotificationView.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(notificationView, "this$0");
                InAppNotification inAppNotification = notificationView.currentNotification;
                // A missing notification or a missing presenter makes the click do nothing.
                // Otherwise dismissCurrent lets listeners handle the dismissal and then clears the
                // notification with the usual 200 ms gap.
                if (inAppNotification == null) {
                    return;
                }
                InAppNotificationQueue inAppNotificationQueue = notificationView.presenter;
                if (inAppNotificationQueue == null) {
                    return;
                }
                inAppNotificationQueue.dismissCurrent(inAppNotification);
                return;
            }
            default: {
                ActiveGamesViewHolder viewHolder = (ActiveGamesViewHolder) this.target;
                int i2 = ActiveGamesViewHolder.HEADER_TYPE;
                Preconditions.checkNotNullParameter(viewHolder, "this$0");
                viewHolder.clickListener.invoke();
                return;
            }
        }
    }
}
