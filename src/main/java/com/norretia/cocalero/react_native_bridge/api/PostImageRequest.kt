/*
 * Returns the repository's postImage ApiResult unchanged, with uri, path and order passed through
 * in that order.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun postImageRequest(
    screenModule: ScreenModule,
    uri: String,
    path: String,
    order: Int
): ApiResult<String> {
    return screenModule.repository.postImage(uri, path, order)
}
