/*
 * Reports external apps for a chat group room through a promise, via getExternalAppsRequest.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun ScreenModule.getExternalApps(promise: Promise, chatGroupId: Long, chatGroupRoomId: Long) {
    promise.resultToPromise { getExternalAppsRequest(chatGroupId, chatGroupRoomId) }
}
