/*
 * Wraps the repository call that creates an account-change code; invoke takes no arguments.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

class CreateAccountChangeCodeRequest(private val module: ScreenModule) {
    suspend operator fun invoke(): ApiResult<String> = module.repository.createAccountChangeCode()
}
