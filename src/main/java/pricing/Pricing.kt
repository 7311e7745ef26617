package pricing

import com.android.billingclient.api.SkuDetails
import java.time.Period

/** A plan's price per month of its billing period (the whole price when it has none), in micro-units of its currency. */
fun priceOf(sku: SkuDetails): Double {
    if (sku.subscriptionPeriod.isEmpty()) return sku.priceAmountMicros.toDouble()
    val period = Period.parse(sku.subscriptionPeriod)
    return sku.priceAmountMicros / (period.toTotalMonths() + period.days / 30.0)
}
