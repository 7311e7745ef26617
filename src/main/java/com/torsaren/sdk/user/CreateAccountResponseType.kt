/*
 * Declares the ApiResult type for account-creation responses carrying a FullUser.
 */
package com.torsaren.sdk.user

import app.network.api.ApiResult
import com.torsaren.sdk.model.FullUser
import com.torsaren.sdk.network.rest.model.ApiResponse

class CreateAccountResponseType : ApiResult<ApiResponse<FullUser>>()
