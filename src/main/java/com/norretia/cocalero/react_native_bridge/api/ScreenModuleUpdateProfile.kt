/*
 * Forwards a React Native profile update to repository.updateProfile, passing id, user and
 * editUser through unchanged inside a coroutine.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import kotlinx.coroutines.launch

@ReactMethod
fun ScreenModule.updateProfile(id: Long, user: String, editUser: String, promise: Promise) {
    // launch returns at once, and only resultToPromise is handed the promise.
    launch {
        resultToPromise(promise) {
            repository.updateProfile(
                id,
                user,
                editUser
            )
        }
    }
}
