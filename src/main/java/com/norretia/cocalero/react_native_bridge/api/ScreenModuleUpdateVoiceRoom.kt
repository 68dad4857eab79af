/*
 * Forwards a React Native call to repository.updateVoiceRoom, passing id, roomId and name through
 * unchanged inside a coroutine.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import kotlinx.coroutines.launch

@ReactMethod
fun ScreenModule.updateVoiceRoom(id: Long, roomId: Long, name: String, promise: Promise) {
    // The method returns before the repository call ends, so JavaScript must await the promise.
    launch {
        resultToPromise(promise) {
            repository.updateVoiceRoom(
                id,
                roomId,
                name
            )
        }
    }
}
