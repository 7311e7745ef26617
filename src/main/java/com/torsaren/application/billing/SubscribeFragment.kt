/*
 * Builds the subscription screen: it inflates the layout, gathers the required children into a
 * binding by hand, and puts a premium icon at the end of the header. It then connects each
 * view-model stream to an observer and each plan button to a click listener. Every observer shares
 * that one binding. The view model is refreshed on each resume and told to cancel its jobs on each
 * pause.
 */
package com.torsaren.application.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import app.subscription.observers.BestValuePlanClickListener
import app.subscription.observers.HasSubscriptionObserver
import app.subscription.observers.MainProgressObserver
import app.subscription.observers.MonthlySelectedObserver
import app.subscription.observers.MonthlySkuObserver
import app.subscription.observers.NavigationObserver
import app.subscription.observers.NoPaymentInfoVisibilityObserver
import app.subscription.observers.StandardPlanClickListener
import app.subscription.observers.SubscribeProgressObserver
import app.subscription.observers.YearlySkuObserver
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.SubscribeScreenBinding
import app.ui.support.observeEvent
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.google.android.material.progressindicator.CircularProgressIndicator

class SubscribeFragment : BaseToolbarFragment() {

    override val layoutResId: Int = R.id.subscribe_fragment

    override val isCustomScrolling: Boolean = true

    override val layoutConfig: LayoutConfig = LayoutConfig.FULL_SCREEN_WITH_GRADIENTS

    /**
     * Scoped to the graph_subscribe back-stack entry, so every destination inside that graph gets
     * the same instance, and it outlives this fragment's view.
     */
    val viewModel by navGraphViewModels<SubscribeViewModel>(R.id.graph_subscribe)

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_subscribe, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name if it is absent.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bestValuePlanButton = requireChild<SubscribeButton>(R.id.best_value_plan_button)
        val bestValueTextView = requireChild<TextView>(R.id.best_value_text_view)
        val bottomContainer = requireChild<FrameLayout>(R.id.bottom_container)
        val bottomContentContainer = requireChild<ConstraintLayout>(R.id.bottom_content_container)
        val headerTextView = requireChild<TextView>(R.id.header_text_view)
        val infoChangeNoPaymentNowTextView = requireChild<TextView>(R.id.info_change_no_payment_now_text_view)
        val infoChangeOrCancelAnytimeTextView = requireChild<TextView>(R.id.info_change_or_cancel_anytime_text_view)
        val mainProgressIndicator = requireChild<CircularProgressIndicator>(R.id.main_progress_indicator)
        val scrollView = requireChild<ScrollView>(R.id.scroll_view)
        val standardPlanButton = requireChild<SubscribeButton>(R.id.standard_plan_button)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout

        // One binding instance is handed to every observer below, so they all act on the same
        // views.
        val localWalrus = SubscribeScreenBinding(
            root,
            bestValuePlanButton,
            bestValueTextView,
            bottomContainer,
            bottomContentContainer,
            headerTextView,
            infoChangeNoPaymentNowTextView,
            infoChangeOrCancelAnytimeTextView,
            mainProgressIndicator,
            scrollView,
            standardPlanButton,
        )

        // The bounds push the icon down by the padding value. If these resolve to 48px and 10px,
        // the rect is (0, 10, 48, 58): the icon keeps its size but sits lower against the text.
        val iconSize = resources.getDimensionPixelSize(R.dimen.size_24)
        val iconPadding = resources.getDimensionPixelSize(R.dimen.size_5)
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_premium_user)?.apply {
            setBounds(0, iconPadding, iconSize, iconSize + iconPadding)
        }

        // setCompoundDrawables uses the bounds set above rather than intrinsic ones, and a null
        // icon leaves the header without a right drawable.
        headerTextView.setCompoundDrawables(null, null, icon, null)
        headerTextView.compoundDrawablePadding = iconPadding

        // Registered against viewLifecycleOwner, so the observers are removed when the view is
        // destroyed and a recreated view does not pile up extra ones.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.monthlySku.observe(viewLifecycleOwner, MonthlySkuObserver(localWalrus))
            viewModel.monthlySelected.observe(viewLifecycleOwner, MonthlySelectedObserver(localWalrus))
            viewModel.yearlySku.observe(viewLifecycleOwner, YearlySkuObserver(localWalrus))
            viewModel.yearlySelected.observe(viewLifecycleOwner, SubscribeProgressObserver(localWalrus))
            viewModel.hasSubscription.observe(viewLifecycleOwner, HasSubscriptionObserver(localWalrus, 1))
            viewModel.hasBothPlans.observe(viewLifecycleOwner, NoPaymentInfoVisibilityObserver(localWalrus))
            viewModel.noSelection.observe(viewLifecycleOwner, MainProgressObserver(localWalrus))
            // Navigation goes through observeEvent and gets the fragment itself instead of the
            // binding.
            viewModel.navigation.observeEvent(viewLifecycleOwner, NavigationObserver(this@SubscribeFragment))
        }
        // Both plan buttons get listeners built on the fragment, not on the binding.
        standardPlanButton.setOnClickListener(StandardPlanClickListener(this, 0))
        bestValuePlanButton.setOnClickListener(BestValuePlanClickListener(this, 0))

        return root
    }

    /**
     * Refreshes the view model each time the screen resumes, and onPause undoes this by cancelling
     * its jobs.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelJobs()
    }
}
