/*
 * Wraps postInviteFriendToChatGroupRequest for the two ids in resultToPromise, so the React Native
 * promise goes with the call.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun postInviteFriendToChatGroupPromise(
    promise: Promise,
    screenModule: ScreenModule,
    id: Long,
    toId: Long
) {
    resultToPromise(promise) {
        postInviteFriendToChatGroupRequest(screenModule, id, toId)
    }
}
