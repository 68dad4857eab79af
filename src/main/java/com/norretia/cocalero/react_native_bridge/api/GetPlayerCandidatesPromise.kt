/*
 * Bridges a React Native call to the repository's player-candidate lookup by running it inside
 * resultToPromise with the caller's promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun getPlayerCandidatesPromise(
    promise: Promise,
    screenModule: ScreenModule,
    chatGroupId: Long,
    chatGroupRoomId: Long,
) {
    resultToPromise(promise) {
        screenModule.repository.getPlayerCandidates(chatGroupId, chatGroupRoomId)
    }
}
