/*
 * Purchase kinds, each carrying its lowercase string form in value.
 */
package com.torsaren.sdk.network.rest.model

enum class PurchaseType(val value: String) {
    PURCHASE("purchase"),
    SUBSCRIPTION("subscription")
}
