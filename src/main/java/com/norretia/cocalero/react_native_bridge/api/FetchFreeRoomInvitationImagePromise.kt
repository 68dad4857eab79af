/*
 * Fetches the free room invitation image for an id through the repository, handing the promise to
 * resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun fetchFreeRoomInvitationImagePromise(promise: Promise, module: ScreenModule, id: Long) {
    resultToPromise(promise) {
        module.repository.fetchFreeRoomInvitationImage(id)
    }
}
