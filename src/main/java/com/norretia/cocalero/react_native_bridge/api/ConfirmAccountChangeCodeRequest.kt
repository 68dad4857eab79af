/*
 * Wraps the repository call that confirms an account-change code, so it can be run later as a
 * suspending call.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

class ConfirmAccountChangeCodeRequest(private val module: ScreenModule, private val code: String) {
    suspend operator fun invoke(): ApiResult<String> = module.repository.confirmAccountChangeCode(code)
}
