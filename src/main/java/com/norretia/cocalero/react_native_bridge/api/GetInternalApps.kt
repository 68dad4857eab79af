/*
 * Reports internal apps for a chat group room through a promise, via getInternalAppsRequest.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun ScreenModule.getInternalApps(promise: Promise, chatGroupId: Long, chatGroupRoomId: Long) {
    promise.resultToPromise { getInternalAppsRequest(chatGroupId, chatGroupRoomId) }
}
