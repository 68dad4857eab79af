/*
 * Forwards both ids to the repository's postBlockUser in the same order and returns its ApiResult
 * unchanged.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun postBlockUserRequest(
    screenModule: ScreenModule,
    id: Long,
    toId: Long
): ApiResult<String> {
    return screenModule.repository.postBlockUser(id, toId)
}
