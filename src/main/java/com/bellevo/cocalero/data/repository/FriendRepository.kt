/*
 * Declares friend lists as flows: one for all friends and one keyed by a room id string.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.model.UserProfile
import kotlinx.coroutines.flow.Flow

@Deprecated(message = "remove with ui module")
interface FriendRepository {
    fun observeFriends(): Flow<List<UserProfile>>
    fun observeFriendsByRoomId(id: String): Flow<List<UserProfile>>
}
