/*
 * Injectable FriendRepository that, like the fake, answers from hard-coded profiles instead of any
 * source. Each call returns a flowOf that emits a single fixed list and completes, so collectors
 * never see updates. Entries alternate two names and two mipmap icons, and only the first is
 * flagged as owner. Nothing is shared between calls, and each call builds a fresh list.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.R
import com.bellevo.cocalero.data.model.UserProfile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Deprecated(message = "remove with ui module")
class FriendRepositoryImpl @Inject constructor() : FriendRepository {
    /**
     * Emits seven profiles, with the owner first and the names alternating after it, so the list
     * ends on taro_example.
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
                ),
                UserProfile(
                    name = "taro_example",
                    iconResourceId = R.mipmap.user,
                ),
                UserProfile(
                    name = "はなこ",
                    iconResourceId = R.mipmap.avatar,
                ),
                UserProfile(
                    name = "taro_example",
                    iconResourceId = R.mipmap.user,
                ),
            )
        )
    }

    /**
     * The id is never read, so any room id, even an empty one, gets the same five profiles.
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
                ),
                UserProfile(
                    name = "taro_example",
                    iconResourceId = R.mipmap.user,
                ),
                UserProfile(
                    name = "はなこ",
                    iconResourceId = R.mipmap.avatar,
                ),
                UserProfile(
                    name = "taro_example",
                    iconResourceId = R.mipmap.user,
                ),
            )
        )
    }
}
