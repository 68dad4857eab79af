/*
 * Runs the repository's user-friends fetch for one id, passing the offset through unchanged.
 */
package com.norretia.cocalero.react_native_bridge.api

internal class FetchUserFriendsCall(
  private val userModule: UserModule,
  private val id: Long,
  private val offset: Int
) {
  suspend operator fun invoke() = userModule.repository.fetchUserFriends(id, offset)
}
