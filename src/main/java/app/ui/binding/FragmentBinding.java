/*
 * Holds the nav-host layout's views: bottom navigation container and view, offline indicator and
 * its text, and the overlay and regular fragment containers. It is filled only through its public
 * constructor, from views the caller has already found. Chained assignments make
 * bottomNavigationLayout an alias of bottomNavigationContainer, and make navigationBar and
 * navigationMenu aliases of bottomNavigationView.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torsaren.application.navigation.CustomFragmentContainerView;

/** View binding of res/layout/fragment_custom_nav_host.xml. */
public final class FragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * offlineIndicator has its own argument; the other two names on this line refer to one view.
     */
    public final LinearLayout bottomNavigationContainer, bottomNavigationLayout, offlineIndicator;
    public final BottomNavigationView bottomNavigationView, navigationBar, navigationMenu;
    public final TextView offlineIndicatorText;
    public final CustomFragmentContainerView overlayFragmentContainerView, regularFragmentContainerView;

    public FragmentBinding(ConstraintLayout root, LinearLayout bottomNavigationContainer, BottomNavigationView bottomNavigationView,
            LinearLayout offlineIndicator, TextView offlineIndicatorText, CustomFragmentContainerView overlayFragmentContainerView,
            CustomFragmentContainerView regularFragmentContainerView) {
        this.root = root;
        this.bottomNavigationContainer = this.bottomNavigationLayout = bottomNavigationContainer;
        // All three navigation fields reference the same BottomNavigationView, so changes through
        // any of them affect that one view.
        this.bottomNavigationView = this.navigationBar = this.navigationMenu = bottomNavigationView;
        this.offlineIndicator = offlineIndicator;
        this.offlineIndicatorText = offlineIndicatorText;
        this.overlayFragmentContainerView = overlayFragmentContainerView;
        this.regularFragmentContainerView = regularFragmentContainerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
