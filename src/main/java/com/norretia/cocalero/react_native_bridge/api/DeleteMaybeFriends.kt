/*
 * Bridges a React Native call that runs deleteMaybeFriends on the module's repository for id and
 * toId, inside resultToPromise with the stored promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DeleteMaybeFriends(

    private val promise: Promise,
    private val module: UserModule,
    private val id: Long,
    private val toId: Long
) {
    suspend fun invoke(scope: CoroutineScope) =
        resultToPromise(promise) {
            module.repository.deleteMaybeFriends(id, toId)
        }
}
