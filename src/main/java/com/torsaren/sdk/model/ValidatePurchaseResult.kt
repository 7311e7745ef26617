/*
 * Result of validating a purchase: success, already activated, or unknown error.
 */
package com.torsaren.sdk.model

enum class ValidatePurchaseResult {
    OK,

    ERROR_ALREADY_ACTIVATED,

    ERROR_UNKNOWN,
}
