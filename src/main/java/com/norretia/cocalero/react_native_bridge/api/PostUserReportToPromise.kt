/*
 * Must be called from a coroutine; hands the user report request to resultToPromise on the given
 * promise, as a lambda.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun UserModule.postUserReportToPromise(promise: Promise, id: Long, toId: Long, text: String) {
    promise.resultToPromise { postUserReportRequest(id = id, toId = toId, text = text) }
}
