/*
 * Fetches the default cover through the module's repository without an id, handing the promise to
 * resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun fetchDefaultCoverPromise(promise: Promise, module: ScreenModule) {
    resultToPromise(promise) {
        module.repository.fetchDefaultCover()
    }
}
