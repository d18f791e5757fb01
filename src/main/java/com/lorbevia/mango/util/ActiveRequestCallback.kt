/*
 * Handles the activity report response by ignoring both failure and success, so neither outcome
 * has any effect.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.http.ApiCallback
import com.lorbevia.mango.net.result.ApiResult

class ActiveRequestCallback : ApiCallback<ApiResult<String>>() {
    override fun onFailed(message: String) {

    }

    override fun onSucceed(response: ApiResult<String>) {
    }
}
