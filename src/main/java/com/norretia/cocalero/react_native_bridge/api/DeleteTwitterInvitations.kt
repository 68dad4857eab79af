/*
 * Forwards a React Native request to the module's repository, calling deleteTwitterInvitations
 * with id and toId, and hands the promise and that call to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DeleteTwitterInvitations(
    private val promise: Promise,
    private val module: UserModule,
    private val id: Long,
    private val toId: Long
) {
    suspend fun invoke(scope: CoroutineScope) =
        resultToPromise(promise) {
            module.repository.deleteTwitterInvitations(id, toId)
        }
}
