/*
 * Dispatches a click, by the index given at construction, to one of four actions on an untyped
 * target. Index 0 watches an ad from the unlock screen, 1 accepts an in-app notification and 2
 * clears a search field. Index 3, or any other value, runs the profile sign-out or back action.
 * The target is cast only inside the chosen branch, so an index paired with the wrong object fails
 * at click time.
 */
package app.fragmentactions;

import android.view.View;
import android.widget.EditText;

import com.torsaren.application.analysis.UnlockAnalysisFragment;
import com.torsaren.application.notifications.inapp.InAppNotificationView;
import com.torsaren.application.profile.ProfileFragment;

import app.inapp.InAppNotification;
import app.inapp.InAppNotificationQueue;
import app.inapp.NotificationListener;
import app.ui.binding.ScreenVariantBinding;

import java.util.Iterator;

import collectionutils.CollectionsHelper;

public final class ViewActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewActionClickListener(Object target, int index) {
        this.type = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                UnlockAnalysisFragment fragment = (UnlockAnalysisFragment) target;
                // The ad flow needs the hosting activity, which requireActivity supplies and which
                // throws if the fragment is detached.
                fragment.getUnlockAnalysisViewModel().watchAd(fragment.requireActivity());
                break;
            }
            case 1: {
                InAppNotificationView notificationView = (InAppNotificationView) target;
                InAppNotification notification = notificationView.currentNotification;
                if (notification != null) {
                    InAppNotificationQueue queue = notificationView.presenter;
                    if (queue != null) {
                        InAppNotification current = queue.currentNotification.getValue();
                        // The accept goes ahead only if this view's notification is still the
                        // queue's current one, matched by id. A stale view whose notification was
                        // already replaced does nothing.
                        if (current != null && current.notificationId == notification.notificationId) {
                            Iterator iterator = CollectionsHelper.o1(queue.listeners).iterator();
                            // stops at the first listener that handles the click
                            while (iterator.hasNext() && !((NotificationListener) iterator.next()).onAccept(notification)) {
                            }
                            // The current notification is cleared once listeners have been offered
                            // it, whether or not any of them handled it.
                            queue.clearCurrent();
                        }
                    }
                }
                break;
            }
            case 2: {
                // Clearing the text and then requesting focus leaves the search box empty and
                // ready for typing.
                ScreenVariantBinding binding = (ScreenVariantBinding) target;
                ((EditText) binding.searchInput).setText(null);
                ((EditText) binding.searchInput).requestFocus();
                break;
            }
            default:
            // Index 3 and any index outside 0 to 2 both end up here.
            case 3:
            ((ProfileFragment) target).getProfileViewModel().onSignOutOrBackToDashboardClicked();
                break;
        }
    }
}
