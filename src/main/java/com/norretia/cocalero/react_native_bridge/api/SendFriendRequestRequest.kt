/*
 * Suspending extension on UserModule that asks the repository to send a friend request from id to
 * toId.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun UserModule.sendFriendRequestRequest(id: Long, toId: Long): ApiResult<String> {
    return repository.sendFriendRequest(id, toId)
}
