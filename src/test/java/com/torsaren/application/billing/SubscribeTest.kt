package com.torsaren.application.billing

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.torsaren.application.Chess24App
import com.torsaren.application.MainActivity
import com.torsaren.application.LaunchedApp
import com.torsaren.application.LaunchedApp.launch
import com.torsaren.application.LaunchedApp.waitFor
import com.torsaren.application.R
import com.torsaren.sdk.model.TokenVerificationStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From home's upgrade button a registered, verified user sees the plans Play Billing lists; buying ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscribeTest {
    private val server = BackendStandIn()

    @After
    fun stop() = server.stop()

    private fun plan(sku: String, micros: Long, period: String) = SkuDetails(
        """{"productId":"$sku","type":"subs","price_amount_micros":$micros,"price_currency_code":"USD","subscriptionPeriod":"$period"}""")

    private lateinit var activity: MainActivity
    private lateinit var app: Chess24App
    private val monthly get() = activity.findViewById<View>(R.id.standard_plan_button)
    private fun text(plan: View?, id: Int) = plan?.findViewById<TextView>(id)?.text?.toString() ?: ""

    /** A registered user whose e-mail is verified taps home's upgrade button. */
    private fun upgrade() {
        BillingClient.setSkuDetailsForTest(plan("premium_monthly", 9_990_000, "P1M"), plan("premium_yearly", 59_990_000, "P1Y"))
        server.start()
        activity = launch()
        app = activity.application as Chess24App
        waitFor { activity.findViewById<View>(R.id.play_online_button)?.isShown == true }
        val created = app.sdk.userManager.doCreateAccount("bea", "bea@example.org", "Secret-123", "", "", null, null, false)
        created.start()
        waitFor { created.isCompleted }
        server.verifyEmail("bea@example.org")
        val upgrade = activity.findViewById<View>(R.id.button_upgrade_account)
        waitFor { upgrade.isShown }
        repeat(50) { LaunchedApp.idle() }
        upgrade.performClick()
        waitFor { monthly?.isShown == true }
    }

    @Test
    fun thePlansShowWithTheirPricesAndABuyLeavesTheUserFree() {
        upgrade()
        // The plans come after the user is refreshed and the store is asked: the slowest step here
        repeat(3) { waitFor { text(monthly, R.id.price_text_view).isNotEmpty() } }
        assertEquals("$9.99", text(monthly, R.id.price_text_view))
        assertEquals("1 month", text(monthly, R.id.period_text_view))
        assertEquals("1 year", text(activity.findViewById(R.id.best_value_plan_button), R.id.period_text_view))

        monthly.performClick()
        repeat(50) { LaunchedApp.idle() }
        val user = app.sdk.userProvider.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO).test()
        waitFor { user.valueCount() + user.errorCount() > 0 }
        assertFalse(user.values()[0].user.fullUser.premium)
        assertTrue(monthly.isShown)
    }
}
