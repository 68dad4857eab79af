/*
 * Must be called from a coroutine; hands the user status request to resultToPromise on the given
 * promise, as a lambda.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun UserModule.fetchUserStatusToPromise(promise: Promise, id: Long) {
    promise.resultToPromise { fetchUserStatusRequest(id = id) }
}
