/*
 * Runs module.repository.postLogin() through resultToPromise, together with the caller's React
 * Native promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun postLoginBody(promise: Promise, module: ScreenModule) {
    resultToPromise(promise) { module.repository.postLogin() }
}
