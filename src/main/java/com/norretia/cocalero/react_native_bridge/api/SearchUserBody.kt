/*
 * Passes id, query and offset unchanged to module.repository.searchUser, called inside
 * resultToPromise with the caller's promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun searchUserBody(promise: Promise, module: ScreenModule, id: Long, query: String, offset: Int) {
    resultToPromise(promise) { module.repository.searchUser(id, query, offset) }
}
