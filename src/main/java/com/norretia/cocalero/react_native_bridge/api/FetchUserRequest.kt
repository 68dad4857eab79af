/*
 * Returns the repository's user lookup for an id as an ApiResult.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun ScreenModule.fetchUserRequest(id: Long): ApiResult<String> = repository.fetchUser(id)
