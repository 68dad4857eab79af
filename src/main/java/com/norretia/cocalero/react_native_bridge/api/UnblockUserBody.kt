/*
 * Hands id and toId, in that order, to module.repository.unblockUser inside resultToPromise with
 * the given promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun unblockUserBody(promise: Promise, module: ScreenModule, id: Long, toId: Long) {
    resultToPromise(promise) { module.repository.unblockUser(id, toId) }
}
