/*
 * Lets JavaScript update a user's Twitter credentials: the repository call runs in a coroutine,
 * and its result settles the given promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ReactMethod
fun updateTwitter(
    id: Long,
    screenName: String,
    uid: String,
    accessToken: String,
    accessTokenSecret: String,
    promise: Promise
) {
    // The work runs on the Default dispatcher, so the bridge method returns at once and the
    // promise is settled later.
    uiScope.launch(Dispatchers.Default) {
        resultToPromise(promise) {
            repository.updateTwitter(
                id,
                screenName,
                uid,
                accessToken,
                accessTokenSecret
            )
        }
    }
}
