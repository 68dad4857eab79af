/*
 * Takes no promise and returns the repository's ApiResult directly, so the caller must handle the
 * result itself. The extension below reports the same setting through a React Native promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun fetchPushNotificationSetting(module: ScreenModule,id:Long): ApiResult<String> {
   return module.repository.fetchPushNotificationSetting(id)
}

internal suspend fun ScreenModule.fetchPushNotificationSetting(promise: Promise, id: Long) {
    promise.resultToPromise { repository.fetchPushNotificationSetting(id) }
}
