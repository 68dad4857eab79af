/*
 * Suspending extension on UserModule that forwards a paged friends-status query for userId to the
 * repository and returns its ApiResult as is.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun UserModule.getUserFriendsStatusRequest(
    userId: Long,
    filter: String,
    offset: Int,
    limit: Int,
    friendIds: List<Long>,
): ApiResult<String> {
    // These arguments are positional, and offset and limit are both Int, so swapping them would
    // still compile.
    return repository.getUserFriendsStatus(
        userId,
        filter,
        offset,
        limit,
        friendIds,
    )
}
