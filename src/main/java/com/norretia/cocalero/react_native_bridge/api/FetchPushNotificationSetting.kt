/*
 * Takes no promise and returns the repository's ApiResult directly, so the caller must handle the
 * result itself.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun fetchPushNotificationSetting(module: ScreenModule,id:Long): ApiResult<String> {
   return module.repository.fetchPushNotificationSetting(id)
}
