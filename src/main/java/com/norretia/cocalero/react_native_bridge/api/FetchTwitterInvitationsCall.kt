/*
 * Runs the repository's Twitter-invitations fetch for one id as a suspend call.
 */
package com.norretia.cocalero.react_native_bridge.api

internal class FetchTwitterInvitationsCall(
  private val userModule: UserModule,
  private val id: Long
) {
  suspend operator fun invoke() = userModule.repository.fetchTwitterInvitations(id)
}
