/*
 * Reports the push notification setting for an id through a React Native promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun ScreenModule.fetchPushNotificationSetting(promise: Promise, id: Long) {
    promise.resultToPromise { repository.fetchPushNotificationSetting(id) }
}
