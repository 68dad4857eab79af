/*
 * Must be called from a coroutine; hands the friends-status query to resultToPromise on the given
 * promise, as a lambda.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun UserModule.getUserFriendsStatusToPromise(
    promise: Promise,
    userId: Long,
    filter: String,
    offset: Int,
    limit: Int,
    friendIds: List<Long>,
) {
    promise.resultToPromise {
        // Named arguments keep offset and limit, both Int, from being swapped by accident.
        getUserFriendsStatusRequest(
            userId = userId,
            filter = filter,
            offset = offset,
            limit = limit,
            friendIds = friendIds,
        )
    }
}
