/*
 * Declares the promise-based init, logIn and logOut methods that BridaDexModule
 * implements, on top of ReactContextBaseJavaModule.
 */
package com.bridadex

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

abstract class BridaDexSpec internal constructor(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  abstract fun init(consumerKey: String, consumerSecret: String, promise: Promise)
  abstract fun logIn(promise: Promise)
  abstract fun logOut(promise: Promise)
}
