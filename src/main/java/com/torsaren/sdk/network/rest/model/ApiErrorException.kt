/*
 * Exception wrapping an optional ApiError, using its message as the exception message.
 */
package com.torsaren.sdk.network.rest.model

class ApiErrorException(statusCode: Int, val error: ApiError?) : Exception(error?.message)
