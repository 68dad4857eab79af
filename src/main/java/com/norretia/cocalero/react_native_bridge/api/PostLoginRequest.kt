/*
 * Runs the repository's postLogin with no arguments and returns its ApiResult unchanged.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun postLoginRequest(
    screenModule: ScreenModule
): ApiResult<String> {
    return screenModule.repository.postLogin()
}
