/*
 * Returns the repository's internal apps for a chat group and room id pair.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun ScreenModule.getInternalAppsRequest(chatGroupId: Long, chatGroupRoomId: Long): ApiResult<String> =
    repository.getInternalApps(chatGroupId, chatGroupRoomId)
