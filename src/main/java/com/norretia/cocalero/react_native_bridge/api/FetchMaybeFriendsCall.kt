/*
 * Runs the repository's maybe-friends fetch for one id, passing the offset through unchanged.
 */
package com.norretia.cocalero.react_native_bridge.api

internal class FetchMaybeFriendsCall(
  private val userModule: UserModule,
  private val id: Long,
  private val offset: Int
) {
  suspend operator fun invoke() = userModule.repository.fetchMaybeFriends(id, offset)
}
