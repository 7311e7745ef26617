/*
 * Drives a subscription purchase screen: it loads two classic SKUs through BillingManager, places
 * them in monthly and yearly slots, tracks which plan the user picked and posts navigation events.
 * All billing work runs through startBillingJob, which allows one job at a time and turns failures
 * into a notification plus a pop back to the previous flow. A refresh first forces a user-info
 * update and, while the email is unverified, shows the confirm-email screen and polls every 15
 * seconds. After that it validates existing purchases and loads plan info only when none is valid.
 */
package com.torsaren.application.billing

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.torsaren.application.R
import com.torsaren.application.broadcast.BroadcastVideoActivity
import com.torsaren.application.stats.StatsPropertyStatus
import com.torsaren.sdk.model.EmailVerificationStatus
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.model.ValidatePurchaseResult
import com.torsaren.sdk.network.rest.model.PurchaseType

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

import extensions.app as getApp
import app.inapp.ConnectionErrorNotification
import app.inapp.MessageNotification
import pricing.priceOf
import app.subscription.observers.SubscriptionSkus
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.cancellation.CancellationException

class SubscribeViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        /**
         * Wait between email-verification checks in scheduleRefresh: 15 seconds, that is 15000 ms.
         */
        private val refreshDelayMillis = TimeUnit.SECONDS.toMillis(15)
    }

    private val billingManager = BillingManager(application)

    private val mutableMonthlySku = MutableLiveData<SkuDetails>()
    val monthlySku: LiveData<SkuDetails> = mutableMonthlySku

    private val mutableMonthlySelected = MutableLiveData<Boolean>()
    val monthlySelected: LiveData<Boolean> = mutableMonthlySelected

    private val mutableYearlySku = MutableLiveData<SkuDetails>()
    val yearlySku: LiveData<SkuDetails> = mutableYearlySku

    private val mutableYearlySelected = MutableLiveData<Boolean>()
    val yearlySelected: LiveData<Boolean> = mutableYearlySelected

    private val mutableHasSubscription = MutableLiveData<Boolean>()
    val hasSubscription: LiveData<Boolean> = mutableHasSubscription

    private val mutableHasBothPlans = MutableLiveData<Boolean>()
    val hasBothPlans: LiveData<Boolean> = mutableHasBothPlans

    private val mutableNoSelection = MutableLiveData<Boolean>()
    val noSelection: LiveData<Boolean> = mutableNoSelection

    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = mutableNavigation

    /**
     * Set only in launchBillingFlow and matched by equality against the two SKU LiveData values in
     * evaluateSelectionState.
     */
    private var selectedSkuDetails: SkuDetails? = null

    /**
     * Non-null while a billing coroutine exists. startBillingJob drops any new block while it is
     * set, and its finally block clears it.
     */
    private var billingJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * True after the confirm-email screen was posted. It keeps repeated refreshes from posting
     * that screen again and makes the graph pop to root once, when verification is seen.
     */
    private var confirmEmailPending = false

    /**
     * Clears all three selection flags after plan info is loaded. evaluateSelectionState only ever
     * sets flags to true.
     */
    private fun resetSelectionState() {
        mutableNoSelection.value = false
        mutableMonthlySelected.value = false
        mutableYearlySelected.value = false
    }

    /**
     * The Subscribe stats event and selectedSkuDetails are set before startBillingJob. If a
     * billing job is already running, the block is dropped and no flow is launched.
     */
    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        BroadcastVideoActivity.finishInstance()
        selectedSkuDetails = skuDetails
        getApp().statsService.dispatchEvent(StatsEvent.Subscribe(StatsEvent2.Sku(skuDetails.sku)))
        startBillingJob {
            // Runs with the SKU just stored, so the matching plan flag turns true before the
            // purchase flow opens.
            evaluateSelectionState()
            try {
                billingManager.launchBillingFlow(skuDetails, null, activity)
            } catch (error: Throwable) {
                // A failed billing flow is only reported; the job itself ends normally.
                getApp().statsService.dispatchEvent(StatsEvent.ResultSubscribe(StatsEvent2.Purchase2(skuDetails.sku, StatsPropertyStatus.FAILURE)))
            }
        }
    }

    /**
     * Loads plan details and fills monthlySku, yearlySku, hasSubscription and hasBothPlans. It
     * must run on the main thread because it assigns .value directly, which viewModelScope
     * provides.
     */
    private suspend fun queryAndEvaluatePlanInfo() {
        val skuDetails = billingManager.querySkuDetails(SubscriptionSkus.classicSkus)
        val secondSkuDetails = skuDetails.filterTo(mutableListOf()) { skuDetail: SkuDetails ->
            skuDetail.sku in SubscriptionSkus.classicSkus
        }
        // Anything other than exactly two matching SKUs throws. startBillingJob then records the
        // error, shows a connection notice and leaves the flow.
        if (secondSkuDetails.size != 2) {
            throw RuntimeException("Unable to fetch required SKU information")
        }
        when {
            // The SKU with the higher priceOf value goes to the monthly slot. With prices 10 for
            // [0] and 100 for [1], the else branch runs, so monthly gets [1] and yearly gets [0].
            // Equal prices also take the else branch.
            priceOf(skuDetails[0]) > priceOf(skuDetails[1]) -> {
                mutableMonthlySku.value = skuDetails[0]
                mutableYearlySku.value = skuDetails[1]
            }
            else -> {
                mutableMonthlySku.value = skuDetails[1]
                mutableYearlySku.value = skuDetails[0]
            }
        }
        // A SKU counts as a subscription when its subscriptionPeriod is non-empty. hasSubscription
        // needs either SKU to qualify, hasBothPlans needs both.
        val isMonthlySubscription = monthlySku.value?.subscriptionPeriod?.isNotEmpty() ?: false
        val isAnnualSubscription = yearlySku.value?.subscriptionPeriod?.isNotEmpty() ?: false
        mutableHasSubscription.value = isMonthlySubscription || isAnnualSubscription
        mutableHasBothPlans.value = isMonthlySubscription && isAnnualSubscription
    }

    /**
     * Returns true at the first purchased classic subscription that the server accepts, and false
     * if none is accepted. ERROR_UNKNOWN moves on to the next purchase, while
     * ERROR_ALREADY_ACTIVATED stops the loop by throwing to startBillingJob.
     */
    private suspend fun queryAndEvaluatePurchases(): Boolean {
        val purchases = billingManager.queryPurchases()
            .filter { purchase -> purchase.skus.any { it in SubscriptionSkus.classicSkus } }
            .filter { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in purchases) {
            // Only the first SKU of each purchase is validated. A purchase with no SKUs is
            // skipped.
            val skuEntitlement = purchase.skus.firstOrNull() as? String? ?: continue
            if (!skuEntitlement.isNullOrEmpty()) {
                val isValid = when (getApp().sdk.tokenUpdatingApiService
                        .validatePurchase(getApp().packageName, skuEntitlement, purchase.purchaseToken,
                                PurchaseType.SUBSCRIPTION)) {
                    ValidatePurchaseResult.OK -> true
                    ValidatePurchaseResult.ERROR_ALREADY_ACTIVATED -> {
                        throw SubscriptionAlreadyActivatedException()
                    }
                    ValidatePurchaseResult.ERROR_UNKNOWN -> false
                }
                if (isValid) {
                    // The purchase is acknowledged before the success event and the forced
                    // user-info update, which lets the refreshed user reflect the subscription.
                    if (!purchase.isAcknowledged) {
                        billingManager.acknowledgePurchase(purchase)
                    }
                    getApp().statsService.dispatchEvent(StatsEvent.ResultSubscribe(StatsEvent2.Purchase2(skuEntitlement, StatsPropertyStatus.SUCCESS)))
                    getApp().sdk.userManager.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The order of steps is: refresh the user, gate on a verified email, check existing purchases,
     * then load plans and clear the selection. Each later step is skipped when an earlier one ends
     * the flow.
     */
    private fun refreshData() {
        startBillingJob {
            evaluateSelectionState()
            val userManager = getApp().sdk.userManager
            val authentication = userManager.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO)
            if (authentication.user.fullUser.emailVerificationStatus != EmailVerificationStatus.VERIFIED) {
                if (!confirmEmailPending) {
                    confirmEmailPending = true
                    mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.subscribe_fragment_to_confirm_email_fragment))
                }
                // Check again later until the email address is verified.
                scheduleRefresh()
                return@startBillingJob
            } else if (confirmEmailPending) {
                confirmEmailPending = false
                // Verification arrived while the confirm-email screen was up, so the screen is
                // popped before the purchase check continues.
                mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.subscribe_graph_pop_until_root))
            }
            val isAlreadyValidated = queryAndEvaluatePurchases()
            if (isAlreadyValidated) {
                // A purchase was already validated, so the screen leaves the subscribe graph
                // without loading plans.
                mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.subscribe_graph_pop_until_previous_flow))
                return@startBillingJob
            }
            queryAndEvaluatePlanInfo()
            resetSelectionState()
        }
    }

    /**
     * Starting lazily assigns refreshJob before the body can run, so the finally block cannot
     * clear the reference before it is set. Any pending check is cancelled first, so only one
     * delayed refresh is waiting.
     */
    private fun scheduleRefresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(start = CoroutineStart.LAZY) {
            try {
                delay(refreshDelayMillis)
                // This goes through startBillingJob, so the poll is dropped if a billing job is
                // running at that moment.
                refreshData()
            } finally {
                refreshJob = null
            }
        }.apply { start() }
    }

    /**
     * When either SKU or the choice is missing, noSelection is set. Otherwise the flag for the
     * matching plan is set. A choice matching neither plan throws, which startBillingJob reports
     * as a connection error.
     */
    private fun evaluateSelectionState() {
        if (monthlySku.value == null || yearlySku.value == null || selectedSkuDetails == null) {
            mutableNoSelection.value = true
        } else if (selectedSkuDetails == monthlySku.value) {
            mutableMonthlySelected.value = true
        } else if (selectedSkuDetails == yearlySku.value) {
            mutableYearlySelected.value = true
        } else {
            throw IllegalStateException()
        }
    }

    /**
     * CancellationException is caught before Throwable so that cancelJobs ends a job without a
     * connection-error notice.
     */
    private fun startBillingJob(block: suspend () -> Unit) {
        if (billingJob != null) return
        billingJob = viewModelScope.launch(start = CoroutineStart.LAZY) {
            try {
                block()
            } catch (error: CancellationException) {
                // A cancelled job ends quietly.
            } catch (error: SubscriptionAlreadyActivatedException) {
                // The server reported that the purchase is already activated, so the user is told
                // and taken back out of the subscribe flow.
                getApp().run { inAppNotificationManager.enqueue(MessageNotification(getString(R.string.subscribe_error_already_activated))) }
                mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.subscribe_graph_pop_until_previous_flow))
            } catch (error: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(error)
                getApp().run { inAppNotificationManager.enqueue(ConnectionErrorNotification(this, sdk.networkManager.online)) }
                mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.subscribe_graph_pop_until_previous_flow))
            } finally {
                billingJob = null
            }
        }
        // Starting lazily and then explicitly ensures billingJob is assigned before block runs, so
        // the guard above sees it.
        billingJob?.start()
    }

    fun purchaseYearly(activity: Activity) {
        yearlySku.value?.let { launchBillingFlow(activity, it) }
    }

    /**
     * Clears the pending flag so a later verification does not pop to root, and leaves the
     * subscribe flow.
     */
    fun onConfirmEmailDismissed() {
        confirmEmailPending = false
        mutableNavigation.postEvent(ActionOnlyNavDirections(R.id.subscribe_graph_pop_until_previous_flow))
    }

    /**
     * Both jobs end quietly through their catch or finally blocks, which also clears their
     * references.
     */
    fun cancelJobs() {
        refreshJob?.cancel()
        billingJob?.cancel()
    }

    fun refresh() {
        refreshData()
    }

    fun purchaseMonthly(activity: Activity) {
        monthlySku.value?.let { launchBillingFlow(activity, it) }
    }

    /**
     * The billing connection is closed here; viewModelScope coroutines are cancelled by the
     * framework when the model is cleared.
     */
    override fun onCleared() {
        billingManager.endConnection()
    }
}
