package app.subscription.observers

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import app.billing.NavigationUtils
import app.ui.binding.SubscribeScreenBinding
import com.android.billingclient.api.SkuDetails
import com.torsaren.application.R
import com.torsaren.application.billing.SubscribeButton
import com.torsaren.application.billing.SubscribeFragment

/** The Play Billing subscriptions the subscribe screen offers: a monthly and a yearly plan. */
object SubscriptionSkus {
    val classicSkus = listOf("premium_monthly", "premium_yearly")
}

// In the subscribe layout the holder keeps the standard (monthly) plan in firstGroup, the best-value
// (yearly) plan in layoutView, the main progress in actionButton and the plans' container in imageView.
private val SubscribeScreenBinding.standardPlan get() = firstGroup as SubscribeButton
private val SubscribeScreenBinding.bestValuePlan get() = layoutView as SubscribeButton

/** Shows the monthly plan on the standard plan button. */
class MonthlySkuObserver(private val binding: SubscribeScreenBinding) : Observer<SkuDetails> {
    override fun onChanged(value: SkuDetails) = binding.standardPlan.setSkuDetails(value)
}

/** Shows the yearly plan on the best-value plan button. */
class YearlySkuObserver(private val binding: SubscribeScreenBinding) : Observer<SkuDetails> {
    override fun onChanged(value: SkuDetails) = binding.bestValuePlan.setSkuDetails(value)
}

/** The monthly purchase in progress. */
class MonthlySelectedObserver(private val binding: SubscribeScreenBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = binding.standardPlan.setProgressIndicatorVisible(value)
}

/** The yearly purchase in progress. */
class SubscribeProgressObserver(private val binding: SubscribeScreenBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = binding.bestValuePlan.setProgressIndicatorVisible(value)
}

/** Subscriptions can be changed or cancelled at any time: said only when the plans are subscriptions. */
class HasSubscriptionObserver(private val binding: SubscribeScreenBinding, kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { binding.secondText.visibility = if (value) View.VISIBLE else View.GONE }
}

/** "No payment now" and the free trials, when both plans are subscriptions. */
class NoPaymentInfoVisibilityObserver(private val binding: SubscribeScreenBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        binding.firstText.visibility = if (value) View.VISIBLE else View.GONE
        binding.standardPlan.setFreeTrialVisible(value)
        binding.bestValuePlan.setFreeTrialVisible(value)
    }
}

/** Nothing chosen yet: the main progress shows until the plans are there. */
class MainProgressObserver(private val binding: SubscribeScreenBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        (binding.actionButton as View).visibility = if (value) View.VISIBLE else View.GONE
        (binding.imageView as View).visibility = if (value) View.INVISIBLE else View.VISIBLE
    }
}

/** Navigates from the subscribe screen, or from the confirm-email sheet laid over it. */
class NavigationObserver(private val fragment: SubscribeFragment) : Observer<NavDirections> {
    override fun onChanged(value: NavDirections) = NavigationUtils.navigateSafely(fragment, listOf(R.id.subscribe_fragment, R.id.confirm_email_fragment), value)
}

/** Buys the monthly plan. */
class StandardPlanClickListener(private val fragment: SubscribeFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.viewModel.purchaseMonthly(fragment.requireActivity())
}

/** Buys the yearly plan. */
class BestValuePlanClickListener(private val fragment: SubscribeFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.viewModel.purchaseYearly(fragment.requireActivity())
}
