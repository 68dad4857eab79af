/*
 * Returns the repository's player candidates for a chat group and room as an ApiResult.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun ScreenModule.getPlayerCandidatesRequest(chatGroupId: Long, chatGroupRoomId: Long): ApiResult<String> =
    repository.getPlayerCandidates(chatGroupId, chatGroupRoomId)
