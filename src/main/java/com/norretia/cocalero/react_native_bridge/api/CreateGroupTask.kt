/*
 * Ties a React Native promise to one group-creation request, carrying its five string inputs
 * through to it.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

class CreateGroupTask(
    private val promise: Promise,
    private val module: ScreenModule,
    private val title: String,
    private val imageUri: String,
    private val imagePath: String,
    private val coverUri: String,
    private val coverPath: String
) {
    // Settles the promise with the outcome of the request.
    suspend fun run() {
        // Arguments follow the constructor's order, and a swap between a Uri and a Path value
        // would still compile.
        resultToPromise(promise, CreateGroupRequest(module, title, imageUri, imagePath, coverUri, coverPath)::invoke)
    }
}
