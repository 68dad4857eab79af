/*
 * Ties a React Native promise to one confirm-code request.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

class ConfirmAccountChangeCodeTask(private val promise: Promise, private val module: ScreenModule, private val code: String) {
    // Settles the promise with the outcome of the request.
    suspend fun run() {
        // A new request is built on each run and passed uncalled, as a function reference.
        resultToPromise(promise, ConfirmAccountChangeCodeRequest(module, code)::invoke)
    }
}
