/*
 * Bridges a React Native call that changes the hidden status for an id, passing the promise and
 * the repository call to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class ChangeStatusHidden(
    private val promise: Promise,
    private val module: UserModule,
    private val id: Long,
    private val hidden: Boolean
) {
    suspend fun invoke(scope: CoroutineScope) =
        resultToPromise(promise) {
            module.repository.changeStatusHidden(id, hidden)
        }
}
