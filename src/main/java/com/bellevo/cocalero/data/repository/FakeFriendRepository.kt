/*
 * Supplies fixed friend lists for FriendRepository without any data source. Each method returns a
 * flow that emits one hard-coded list once and then completes. The profiles reuse two names and
 * two mipmap icons, and only the first entry is marked as owner.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.R
import com.bellevo.cocalero.data.model.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Deprecated(message = "remove with ui module")
class FakeFriendRepository : FriendRepository {
    /**
     * Emits four profiles that alternate the two names, with the owner first.
     */
    override fun observeFriends(): Flow<List<UserProfile>> {
        return flowOf(
            listOf(
                UserProfile(
                    name = "taro_example",
                    iconResourceId = R.mipmap.user,
                    isOwner = true,
                ),
                UserProfile(
                    name = "はなこ",
                    iconResourceId = R.mipmap.avatar,
                ),
                UserProfile(
                    name = "taro_example",
                    iconResourceId = R.mipmap.user,
                ),
                UserProfile(
                    name = "はなこ",
                    iconResourceId = R.mipmap.avatar,
                )
            )
        )
    }

    /**
     * The id argument is ignored, so every room yields the same two profiles.
     */
    override fun observeFriendsByRoomId(id: String): Flow<List<UserProfile>> {
        return flowOf(
            listOf(
                UserProfile(
                    name = "taro_example",
                    iconResourceId = R.mipmap.user,
                    isOwner = true,
                ),
                UserProfile(
                    name = "はなこ",
                    iconResourceId = R.mipmap.avatar,
                )
            )
        )
    }
}
