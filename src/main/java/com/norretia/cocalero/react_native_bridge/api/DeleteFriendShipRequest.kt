/*
 * Wraps deletion of a friendship, identified by a chat group id, as a suspending repository call.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

class DeleteFriendShipRequest(
    private val module: ScreenModule,
    private val chatGroupId: Long
) {
    suspend operator fun invoke(): ApiResult<String> =
        module.repository.deleteFriendShip(chatGroupId)
}
