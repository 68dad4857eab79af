/*
 * Runs the repository's friend-request fetch for one id as a suspend call.
 */
package com.norretia.cocalero.react_native_bridge.api

internal class FetchFriendRequestsCall(
  private val userModule: UserModule,
  private val id: Long
) {
  suspend operator fun invoke() = userModule.repository.fetchFriendRequests(id)
}
