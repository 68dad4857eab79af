/*
 * Bridges a React Native call that fetches the Firebase token for id from the module's repository,
 * giving the promise and the call to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class FetchFirebaseToken(
    private val promise: Promise,
    private val module: UserModule,
    private val id: Long
) {
    suspend fun invoke(scope: CoroutineScope) =
        resultToPromise(promise) {
            module.repository.fetchFirebaseToken(id)
        }
}
