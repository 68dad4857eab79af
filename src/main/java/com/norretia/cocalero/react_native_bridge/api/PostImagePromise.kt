/*
 * Passes the image uri, path and order to postImageRequest inside resultToPromise, together with
 * the caller's promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun postImagePromise(
    promise: Promise,
    screenModule: ScreenModule,
    uri: String,
    path: String,
    order: Int
) {
    resultToPromise(promise) {
        postImageRequest(screenModule, uri, path, order)
    }
}
