/*
 * Exposes FriendRepository's observed friend list as the group members, returning its Flow
 * directly without filtering or mapping.
 */
package com.bellevo.cocalero.domain

import com.bellevo.cocalero.data.model.UserProfile
import com.bellevo.cocalero.data.repository.FriendRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGroupMemberUseCase @Inject constructor(private val friendRepository: FriendRepository) {
    operator fun invoke(): Flow<List<UserProfile>> {
        return friendRepository.observeFriends()
    }
}
