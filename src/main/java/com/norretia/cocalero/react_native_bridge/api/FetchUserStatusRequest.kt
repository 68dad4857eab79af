/*
 * Suspending extension on UserModule that asks the module's repository for one user's status by id
 * and returns its ApiResult unchanged.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun UserModule.fetchUserStatusRequest(id: Long): ApiResult<String> {
    return repository.fetchUserStatus(id)
}
