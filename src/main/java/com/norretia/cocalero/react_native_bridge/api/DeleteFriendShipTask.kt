/*
 * Ties a React Native promise to one friendship-deletion request, passing chatGroupId through
 * unchanged.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

class DeleteFriendShipTask(private val promise: Promise, private val module: ScreenModule, private val chatGroupId: Long) {
    // Settles the promise with the outcome of the request.
    suspend fun run() {
        resultToPromise(promise, DeleteFriendShipRequest(module, chatGroupId)::invoke)
    }
}
