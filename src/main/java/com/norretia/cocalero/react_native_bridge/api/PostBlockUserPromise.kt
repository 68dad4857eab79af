/*
 * Runs postBlockUserRequest for the two user ids inside resultToPromise, along with the React
 * Native promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun postBlockUserPromise(
    promise: Promise,
    screenModule: ScreenModule,
    id: Long,
    toId: Long
) {
    resultToPromise(promise) {
        postBlockUserRequest(screenModule, id, toId)
    }
}
