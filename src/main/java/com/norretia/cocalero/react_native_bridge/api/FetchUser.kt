/*
 * Reports the user for an id through a promise, via fetchUserRequest.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun ScreenModule.fetchUser(promise: Promise, id: Long) {
    promise.resultToPromise { fetchUserRequest(id) }
}
