/*
 * Forwards uid, accessToken and accessTokenSecret unchanged to
 * module.repository.thirdPartyAccountLogin inside resultToPromise, and checks none of them before
 * the call.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun thirdPartyAccountLoginBody(promise: Promise, module: ScreenModule,
                                       uid: String, accessToken: String, accessTokenSecret: String) {
    resultToPromise(promise) { module.repository.thirdPartyAccountLogin(uid, accessToken, accessTokenSecret) }
}
