/*
 * A purchase button view that inflates its layout into a ShadowLayout, looks up its four child
 * views by hand and wraps them in SubscribeButtonBinding. Construction throws NullPointerException
 * if any required child is absent from the layout. setSkuDetails fills the period, price and
 * free-trial texts from a Play Billing SkuDetails. The two visibility setters toggle the trial
 * label and a progress indicator drawn over dimmed texts.
 */
package com.torsaren.application.billing

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.torsaren.application.R
import com.torsaren.application.custom_views.ShadowLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import databinding.SubscribeButtonBinding
import util.formatPeriod
import java.text.NumberFormat
import java.time.Period
import java.util.Currency

internal class SubscribeButton(
    context: Context,
    attrs: AttributeSet?,
) : ShadowLayout(context, attrs, 0) {

    val viewBinding: SubscribeButtonBinding

    init {
        // Attaches the layout's children to this view, so the findViewById lookups below search
        // them.
        inflate(context, R.layout.subscribe_button, this)

        val _free_trial_text_view: TextView =
            findViewById(R.id.free_trial_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.free_trial_text_view)}")
        val _period_text_view: TextView = findViewById(R.id.period_text_view)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.period_text_view)}")
        val _price_text_view: TextView = findViewById(R.id.price_text_view)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.price_text_view)}")
        val _progress_indicator: CircularProgressIndicator =
            findViewById(R.id.progress_indicator)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.progress_indicator)}")
        viewBinding = SubscribeButtonBinding(
            this,
            _free_trial_text_view,
            _period_text_view,
            _price_text_view,
            _progress_indicator
        )
    }

    fun setFreeTrialVisible(freeTrialVisible: Boolean) {
        viewBinding.freeTrialTextView.visibility = if (freeTrialVisible) VISIBLE else GONE
    }

    fun setProgressIndicatorVisible(progressIndicatorVisible: Boolean) {
        // While loading, the texts are faded to 12% opacity instead of hidden, so they keep their
        // layout space.
        val alpha = if (progressIndicatorVisible) 0.12f else 1.0f
        viewBinding.periodTextView.alpha = alpha
        viewBinding.priceTextView.alpha = alpha
        viewBinding.freeTrialTextView.alpha = alpha

        viewBinding.progressIndicator.visibility = if (progressIndicatorVisible) VISIBLE else GONE
    }

    fun setSkuDetails(skuDetails: SkuDetails) {
        // subscriptionPeriod is an ISO 8601 period such as P1M, which Period.parse reads and then
        // turns into plural text. An empty value leaves the label blank, and Period.parse throws
        // on text it cannot read.
        viewBinding.periodTextView.text = if (skuDetails.subscriptionPeriod.isEmpty()) "" else Period.parse(skuDetails.subscriptionPeriod).formatPeriod(
            context.resources,
            R.plurals.subscribe_billing_days,
            R.plurals.subscribe_billing_weeks,
            R.plurals.subscribe_billing_months,
            R.plurals.subscribe_billing_years
        )
        // priceAmountMicros counts millionths of the currency unit, so 4,990,000 / 1,000,000 =
        // 4.99. The amount uses the device locale's currency pattern with the SKU's currency and
        // at most two decimals.
        viewBinding.priceTextView.text = Currency.getInstance(skuDetails.priceCurrencyCode).let { currency ->
            NumberFormat.getCurrencyInstance().apply {
                this.currency = currency
                maximumFractionDigits = 2
            }.format(skuDetails.priceAmountMicros / 1_000_000f)
        }
        // The label is blank when the SKU offers no trial; whether it is shown at all is set
        // separately by setFreeTrialVisible.
        viewBinding.freeTrialTextView.text = if (skuDetails.freeTrialPeriod.isEmpty()) "" else Period.parse(skuDetails.freeTrialPeriod).formatPeriod(
            context.resources,
            R.plurals.subscribe_free_trial_days,
            R.plurals.subscribe_free_trial_weeks,
            R.plurals.subscribe_free_trial_months,
            R.plurals.subscribe_free_trial_years
        )
    }

}
