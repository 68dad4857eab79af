/*
 * Ties a React Native promise to one create-code request.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

class CreateAccountChangeCodeTask(private val promise: Promise, private val module: ScreenModule) {
    // Settles the promise with the outcome of the request.
    suspend fun run() {
        // invoke is passed uncalled, so no repository call is made before resultToPromise receives
        // it.
        resultToPromise(promise, CreateAccountChangeCodeRequest(module)::invoke)
    }
}
