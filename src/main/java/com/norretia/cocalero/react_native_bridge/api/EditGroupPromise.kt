/*
 * Forwards a group edit to the module's repository, passing the id, title and both image and cover
 * values unchanged, inside resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun editGroupPromise(
    promise: Promise,
    module: ScreenModule,
    id: Long,
    title: String,
    imageUri: String,
    imagePath: String,
    coverUri: String,
    coverPath: String
) {
    resultToPromise(promise) {
        module.repository.editGroup(id, title, imageUri, imagePath, coverUri, coverPath)
    }
}
