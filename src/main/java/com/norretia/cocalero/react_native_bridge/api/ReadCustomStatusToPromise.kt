/*
 * Must be called from a coroutine; hands the custom status read to resultToPromise on the given
 * promise, as a lambda.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun UserModule.readCustomStatusToPromise(promise: Promise, id: Long, toIds: List<Long>) {
    promise.resultToPromise { readCustomStatusRequest(id = id, toIds = toIds) }
}
