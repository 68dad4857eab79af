/*
 * Returns the repository's openChat ApiResult for this user and chat group as is, with no mapping
 * or error handling.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun openChatRequest(
    screenModule: ScreenModule,
    userId: Long,
    chatGroupId: Long
): ApiResult<String> {
    return screenModule.repository.openChat(userId, chatGroupId)
}
