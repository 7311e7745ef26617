// Stand-in for the Play Billing request parameters (SkuDetailsParams, BillingFlowParams,
// AcknowledgePurchaseParams; billing library, not served here), with the builders the app uses.
package com.android.billingclient.api

class SkuDetailsParams private constructor(val type: String, val skusList: List<String>) {
    class Builder internal constructor() {
        private var type = ""
        private var skus = listOf<String>()
        fun setType(type: String) = apply { this.type = type }
        fun setSkusList(skus: List<String>) = apply { this.skus = ArrayList(skus) }
        /**
         * Unset type and list build as empty here, while Play Billing throws
         * IllegalArgumentException when either is unset.
         */
        fun build() = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails, val oldSkuPurchaseToken: String?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        private var oldToken: String? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams) = apply { oldToken = params.oldSkuPurchaseToken }
        fun build() = BillingFlowParams(checkNotNull(skuDetails) { "SkuDetails must be set" }, oldToken)
    }

    class SubscriptionUpdateParams private constructor(val oldSkuPurchaseToken: String?) {
        class Builder internal constructor() {
            private var token: String? = null
            fun setOldSkuPurchaseToken(token: String) = apply { this.token = token }
            fun build() = SubscriptionUpdateParams(token)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(token: String) = apply { this.token = token }
        /**
         * A missing token fails with IllegalStateException from checkNotNull, while Play Billing
         * throws IllegalArgumentException.
         */
        fun build() = AcknowledgePurchaseParams(checkNotNull(token) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
