/*
 * Links a React Native promise to the Twitter-invitations call by handing a new call's invoke to
 * resultToPromise on that promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

private class FetchTwitterInvitationsPromise(
  private val promise: Promise,
  private val userModule: UserModule,
  private val id: Long
) {
  suspend operator fun invoke() {
    promise.resultToPromise(FetchTwitterInvitationsCall(userModule, id)::invoke)
  }
}
