/*
 * Suspending extension on UserModule that forwards a readCustomStatus call for id and the toIds
 * list to the repository.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun UserModule.readCustomStatusRequest(id: Long, toIds: List<Long>): ApiResult<String> {
    return repository.readCustomStatus(id, toIds)
}
