/*
 * Click listener whose caseId picks one of two actions. 0 dismisses the shown notification of an
 * InAppNotificationView; any other value sends a back press to the activity of a
 * CreateAccountOrSignInFragment.
 */
package app.inapp;

import android.view.View;

import androidx.fragment.app.Fragment;

import checks.Preconditions;

import com.torsaren.application.notifications.inapp.InAppNotificationView;
import com.torsaren.application.profile.sign_in.CreateAccountOrSignInFragment;

public final class NotificationClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                InAppNotificationView notificationView = (InAppNotificationView) this.target;
                int i = InAppNotificationView.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(notificationView, "this$0");
                InAppNotification inAppNotification = notificationView.currentNotification;
                // Case 0 behaves as in NotificationActionClickListener: nothing happens without a
                // shown notification or a presenter, and dismissCurrent acts only if that
                // notification is still the queue's current one.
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
                Fragment fragment = (CreateAccountOrSignInFragment) this.target;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // requireActivity is the Fragment call that throws when the fragment is not
                // attached to an activity.
                fragment.requireActivity().onBackPressed();
                return;
            }
        }
    }

    public NotificationClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
