/*
 * Returns the repository's external apps for a chat group and room id pair.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun ScreenModule.getExternalAppsRequest(chatGroupId: Long, chatGroupRoomId: Long): ApiResult<String> =
    repository.getExternalApps(chatGroupId, chatGroupRoomId)
