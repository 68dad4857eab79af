/*
 * Forwards id and toId to the repository's postInviteFriendToChatGroup and returns its ApiResult
 * with no changes.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun postInviteFriendToChatGroupRequest(
    screenModule: ScreenModule,
    id: Long,
    toId: Long
): ApiResult<String> {
    return screenModule.repository.postInviteFriendToChatGroup(id, toId)
}
