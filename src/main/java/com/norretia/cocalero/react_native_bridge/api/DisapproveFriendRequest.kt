/*
 * Wraps a React Native call to disapproveFriendRequest, which passes the three ids to the
 * repository in the order id, friendRequestId, toId, within resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DisapproveFriendRequest(private val promise: Promise, private val module: UserModule, private val id: Long, private val friendRequestId: Long, private val toId: Long) {
    suspend fun invoke(scope: CoroutineScope) =
        resultToPromise(promise) {
            module.repository.disapproveFriendRequest(id, friendRequestId, toId)
        }

}
