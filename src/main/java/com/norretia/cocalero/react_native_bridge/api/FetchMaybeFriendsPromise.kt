/*
 * Links a React Native promise to the maybe-friends call by building a new call with the stored id
 * and offset on each invoke.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

private class FetchMaybeFriendsPromise(
  private val promise: Promise,
  private val userModule: UserModule,
  private val id: Long,
  private val offset: Int
) {
  suspend operator fun invoke() {
    promise.resultToPromise(FetchMaybeFriendsCall(userModule, id, offset)::invoke)
  }
}
