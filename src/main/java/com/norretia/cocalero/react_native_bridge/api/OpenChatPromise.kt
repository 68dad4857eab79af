/*
 * Runs openChatRequest inside resultToPromise, together with the promise that React Native passed
 * in.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun openChatPromise(
    promise: Promise,
    screenModule: ScreenModule,
    userId: Long,
    chatGroupId: Long,
) {
    resultToPromise(promise) {
        openChatRequest(screenModule, userId, chatGroupId)
    }
}
