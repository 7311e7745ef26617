/*
 * Holds the root ConstraintLayout of the main screen, its fragment container and its in-app
 * notification view. There is no inflate or bind factory, so whoever builds it passes all three
 * views to the public constructor, and getRoot returns the layout it was given.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.notifications.inapp.InAppNotificationView;

/** View binding of res/layout/activity_main.xml. */
public final class MainViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FragmentContainerView fragmentContainerView;
    public final InAppNotificationView inAppNotificationView;

    public MainViewBinding(ConstraintLayout root, FragmentContainerView fragmentContainerView, InAppNotificationView inAppNotificationView) {
        this.root = root;
        this.fragmentContainerView = fragmentContainerView;
        this.inAppNotificationView = inAppNotificationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
