/*
 * Links a React Native promise to the user-friends call by building a new call with the stored id
 * and offset on each invoke.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

private class FetchUserFriendsPromise(
  private val promise: Promise,
  private val userModule: UserModule,
  private val id: Long,
  private val offset: Int
) {
  suspend operator fun invoke() {
    promise.resultToPromise(FetchUserFriendsCall(userModule, id, offset)::invoke)
  }
}
