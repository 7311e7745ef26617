/*
 * Runs the upgrade flow for a freshly created account. upgrade() seeds Play Billing with a monthly
 * and a yearly plan, starts BackendStandIn and launches the app. It then creates the account
 * through the SDK, optionally marks its email verified and taps home's upgrade button. The tests
 * check plan prices and periods and that a buy with no store purchase leaves the user free. They
 * also check that a store purchase is sent to the server when the activity resumes and that,
 * refused twice, it shows the already-activated message and closes the plans. An unverified user
 * first meets the confirm-email sheet, which gives way to the plans after verification or closes
 * on back.
 */
package com.torsaren.application.billing

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

/** From home's upgrade button a registered, verified user sees the plans Play Billing lists; buying ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscribeTest {
    private val server = BackendStandIn()

    @After
    fun stop() {
        server.stop()
        // The purchase is static billing state, so clearing it keeps one test's purchase out of
        // the next.
        BillingClient.setPurchaseForTest(null)
    }

    /**
     * Builds SkuDetails from its JSON. For example, 9_990_000 micros in USD is shown as "$9.99",
     * and period P1M as "1 month".
     */
    private fun plan(sku: String, micros: Long, period: String) = SkuDetails(
        """{"productId":"$sku","type":"subs","price_amount_micros":$micros,"price_currency_code":"USD","subscriptionPeriod":"$period"}""")

    private lateinit var activity: MainActivity
    private lateinit var app: Chess24App
    /**
     * A getter, so every read looks the button up in the current activity; it can be null once the
     * plans close.
     */
    private val monthly get() = activity.findViewById<View>(R.id.standard_plan_button)
    /**
     * Gives "" when the plan or its text view is absent, so waits can poll before the plans exist.
     */
    private fun text(plan: View?, id: Int) = plan?.findViewById<TextView>(id)?.text?.toString() ?: ""

    /** A registered user taps home's upgrade button. */
    private fun upgrade(verified: Boolean = true) {
        // The plans are set before launch, ahead of any query the plans screen makes to the store.
        BillingClient.setSkuDetailsForTest(plan("premium_monthly", 9_990_000, "P1M"), plan("premium_yearly", 59_990_000, "P1Y"))
        server.start()
        activity = launch()
        app = activity.application as Chess24App
        waitFor { activity.findViewById<View>(R.id.play_online_button)?.isShown == true }
        // The returned job is started explicitly and polled through isCompleted until the account
        // exists.
        val created = app.sdk.userManager.doCreateAccount("bea", "bea@example.org", "Secret-123", "", "", null, null, false)
        created.start()
        waitFor { created.isCompleted }
        // With verified false the email stays unconfirmed, which sends the upgrade tap to the
        // confirm-email sheet.
        if (verified) server.verifyEmail("bea@example.org")
        val upgrade = activity.findViewById<View>(R.id.button_upgrade_account)
        waitFor { upgrade.isShown }
        repeat(50) { LaunchedApp.idle() }
        upgrade.performClick()
        // Only a verified user reaches the plans at once, so the monthly button is awaited only
        // then.
        if (verified) waitFor { monthly?.isShown == true }
    }

    private fun notPremium() {
        // FORCE_UPDATE_USER_INFO asks for the user afresh, so the premium flag checked is the
        // server's current answer.
        val user = app.sdk.userProvider.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO).test()
        waitFor { user.valueCount() + user.errorCount() > 0 }
        assertFalse(user.values()[0].user.fullUser.premium)
    }

    @Test
    fun thePlansShowWithTheirPricesAndABuyLeavesTheUserFree() {
        upgrade()
        // The plans come after the user is refreshed and the store is asked: the slowest step here
        repeat(3) { waitFor { text(monthly, R.id.price_text_view).isNotEmpty() } }
        assertEquals("$9.99", text(monthly, R.id.price_text_view))
        assertEquals("1 month", text(monthly, R.id.period_text_view))
        // P1Y shows as "1 year", the same way P1M became "1 month".
        assertEquals("1 year", text(activity.findViewById(R.id.best_value_plan_button), R.id.period_text_view))

        // No store purchase is set yet, so this buy yields nothing: the user stays free and the
        // plans remain.
        monthly.performClick()
        repeat(50) { LaunchedApp.idle() }
        notPremium()
        assertTrue(monthly.isShown)

        // A purchase the store makes is sent for validation when the store's sheet closes; the stand-in refuses it
        BillingClient.setPurchaseForTest(Purchase("""{"productId":"premium_yearly","purchaseToken":"token-1","acknowledged":false}""", ""))
        activity.findViewById<View>(R.id.best_value_plan_button).performClick()
        repeat(20) { LaunchedApp.idle() }
        // Pausing and resuming the activity is what triggers sending the purchase token set above.
        storeSheet()
        waitFor { server.purchaseTokens.isNotEmpty() }
        assertEquals(listOf("token-1"), server.purchaseTokens)
        repeat(50) { LaunchedApp.idle() }
        notPremium()
        assertTrue(monthly.isShown)

        // Sent again, the purchase is refused as active on another account: the app says so and leaves the plans
        storeSheet()
        val said = activity.findViewById<TextView>(R.id.message_without_actions_text_view)
        waitFor { said?.isShown == true && monthly?.isShown != true }
        assertEquals(activity.getString(R.string.subscribe_error_already_activated), said.text.toString())
        // The second pause and resume sends the same token again, so the server has now seen it
        // twice.
        assertEquals(listOf("token-1", "token-1"), server.purchaseTokens)
        assertFalse(monthly?.isShown == true)
        notPremium()
    }

    /** The store's sheet covers the app, then closes */
    private fun storeSheet() {
        // Activity's own performPause and performResume are reached by reflection, so the
        // lifecycle runs as if another window had covered the app and then left. The resume gets
        // false and a reason string as its two arguments.
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performResume", ClassParameter.from(Boolean::class.java, false), ClassParameter.from(String::class.java, "sheet"))
    }

    @Test
    fun anUnverifiedEmailIsConfirmedFirstThenThePlansShow() {
        upgrade(verified = false)
        waitFor { activity.findViewById<View>(R.id.button_resend)?.isShown == true }
        activity.findViewById<View>(R.id.button_resend).performClick()
        val sent = activity.getString(R.string.confirm_email_description_has_been_sent, "bea@example.org")
        waitFor { activity.findViewById<TextView>(R.id.description_secondary).text.toString() == sent }
        assertEquals(sent, activity.findViewById<TextView>(R.id.description_secondary).text.toString())
        // The link is opened; the next check of the user (every 15 s) leads on to the plans
        server.verifyEmail("bea@example.org")
        // Six waits in a row give the periodic user check time to see the verification and the
        // prices time to load. 59_990_000 micros later reads "$59.99".
        repeat(6) { waitFor { activity.findViewById<View>(R.id.button_resend) == null && text(monthly, R.id.price_text_view).isNotEmpty() } }
        // The sheet has closed over the plans
        assertNull(activity.findViewById<View>(R.id.button_resend))
        assertTrue(monthly.isShown)
        assertEquals("$59.99", text(activity.findViewById(R.id.best_value_plan_button), R.id.price_text_view))
    }

    @Test
    fun backOnTheConfirmEmailSheetLeavesTheSubscription() {
        upgrade(verified = false)
        waitFor { activity.findViewById<View>(R.id.button_resend)?.isShown == true }
        // Back goes through the dispatcher, as a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.findViewById<View>(R.id.button_resend) == null && activity.findViewById<View>(R.id.button_upgrade_account)?.isShown == true }
        assertNull(activity.findViewById<View>(R.id.button_resend))
        assertTrue(activity.findViewById<View>(R.id.button_upgrade_account).isShown)
    }
}
