/*
 * Fetches block users for an id through the module's repository, handing the promise to
 * resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun fetchBlockUsersPromise(promise: Promise, module: ScreenModule, id: Long) {
    resultToPromise(promise) {
        module.repository.fetchBlockUsers(id)
    }
}
