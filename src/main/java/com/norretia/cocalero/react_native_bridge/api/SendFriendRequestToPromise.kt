/*
 * Must be called from a coroutine; hands the friend request call to resultToPromise on the given
 * promise, as a lambda.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun UserModule.sendFriendRequestToPromise(promise: Promise, id: Long, toId: Long) {
    promise.resultToPromise { sendFriendRequestRequest(id = id, toId = toId) }
}
