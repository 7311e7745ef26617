/*
 * Hosts app navigation in a screen that has a bottom navigation menu, an offline indicator and two
 * fragment containers, one for regular destinations and one for overlays.
 * onCreateNavHostController runs before onCreateView and registers two navigators. Each navigator
 * targets one container and gets a listener that sets that container's forward-transition flag.
 * onCreateView inflates and checks the layout, stores a FragmentBinding, links the menu to the nav
 * controller and installs an insets listener. The listeners and updateOfflineIndicator reach views
 * only through the nullable binding, so they do nothing while no view exists.
 */
package com.torsaren.application.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.binding.FragmentBinding
import androidx.navigation.ui.NavigationUI
import app.navigation3.ClientFragmentNavigator
import app.navigation3.CustomDialogNavigator
import app.navigation3.NavigationClient
import app.navigation3.WindowInsetsApplier

class CustomNavHostFragment : NavHostFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; other members read views only through
     * it.
     */
    var viewBinding: FragmentBinding? = null
    /**
     * Runs at most once, in the next onViewCreated, and is then cleared. A callback set after that
     * point is dropped by onDestroyView without running.
     */
    var viewCreatedCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root itself.
        val view = inflater.inflate(R.layout.fragment_custom_nav_host, null, false)

        // Each required child view must be present in the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bottomNavigationContainer =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_navigation_container)
                ?: throw missingView(R.id.bottom_navigation_container)
        val bottomNavigationView =
            ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation_view)
                ?: throw missingView(R.id.bottom_navigation_view)
        val offlineIndicator =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.offline_indicator)
                ?: throw missingView(R.id.offline_indicator)
        val offlineIndicatorText =
            ViewBindings.findChildViewById<TextView>(view, R.id.offline_indicator_text)
                ?: throw missingView(R.id.offline_indicator_text)
        val overlayFragmentContainerView =
            ViewBindings.findChildViewById<CustomFragmentContainerView>(view, R.id.overlay_fragment_container_view)
                ?: throw missingView(R.id.overlay_fragment_container_view)
        val regularFragmentContainerView =
            ViewBindings.findChildViewById<CustomFragmentContainerView>(view, R.id.regular_fragment_container_view)
                ?: throw missingView(R.id.regular_fragment_container_view)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return FragmentBinding(
            view as ConstraintLayout,
            bottomNavigationContainer,
            bottomNavigationView,
            offlineIndicator,
            offlineIndicatorText,
            overlayFragmentContainerView,
            regularFragmentContainerView
        ).run {

            // Must be stored before the insets listener is built, because the next lines
            // dereference viewBinding with !!.
            viewBinding = this

            val navController = navController
            // Menu item taps navigate through the controller, and destination changes update the
            // checked menu item.
            NavigationUI.setupWithNavController(navigationMenu, navController)
            // Insets delivered to the root are handled by a WindowInsetsApplier built over this
            // binding.
            root.setOnApplyWindowInsetsListener(WindowInsetsApplier(viewBinding!!))

            viewBinding!!.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // With these cleared, the transition listeners and updateOfflineIndicator become no-ops
        // until a new view is created.
        viewBinding = null
        viewCreatedCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreatedCallback?.invoke()
        viewCreatedCallback = null
    }

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)

        // This navigator places fragments in the overlay container on the child fragment manager
        // and reports transitions to the overlay listener. The listener fields are already set,
        // because property initializers run at construction, before this callback.
        navHostController.navigatorProvider
            .addNavigator(CustomDialogNavigator(requireContext(), childFragmentManager, R.id.overlay_fragment_container_view, overlayTransitionListener))
        navHostController.navigatorProvider
            .addNavigator(
                ClientFragmentNavigator(
                    requireContext(),
                    childFragmentManager,
                    R.id.regular_fragment_container_view,
                    regularTransitionListener
                )
            )
    }

    /**
     * Null or empty text hides the bar with INVISIBLE, so it keeps its layout space. For example,
     * "" gives INVISIBLE and "Offline" gives VISIBLE. The call does nothing while no view exists.
     */
    fun updateOfflineIndicator(text: String?) {
        viewBinding?.apply {
            offlineIndicator.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            offlineIndicatorText.text = text
        }
    }

    /**
     * Created once per fragment instance and reused across view recreations; each call looks up
     * the current binding.
     */
    val regularTransitionListener: NavigationClient = RegularTransitionListener()
    val overlayTransitionListener: NavigationClient = OverlayTransitionListener()

    /**
     * Forward navigation sets the regular container's flag to true, and backward navigation sets
     * it to false.
     */
    private inner class RegularTransitionListener : NavigationClient {
        override fun onBackwardTransition() {
            viewBinding?.regularFragmentContainerView?.setForwardTransition(false)
        }

        override fun onForwardTransition() {
            viewBinding?.regularFragmentContainerView?.setForwardTransition(true)
        }
    }

    /**
     * Same as the regular listener, but it drives the overlay container.
     */
    private inner class OverlayTransitionListener : NavigationClient {
        override fun onBackwardTransition() {
            viewBinding?.overlayFragmentContainerView?.setForwardTransition(false)
        }

        override fun onForwardTransition() {
            viewBinding?.overlayFragmentContainerView?.setForwardTransition(true)
        }
    }
}
