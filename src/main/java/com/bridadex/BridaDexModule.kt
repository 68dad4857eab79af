/*
 * Connects React Native's JavaScript side to the Twitter SDK's sign-in flow. init configures the
 * SDK with a consumer key and secret. logIn starts authorization from the current activity and
 * resolves a map of token, secret, user and email fields. logOut clears every stored session.
 * Because the module registers as an activity event listener when it is built, the authorization
 * screen's result, which is delivered to the host activity, can reach the TwitterAuthClient that
 * logIn keeps.
 */
package com.bridadex

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import internal.com.twitter.sdk.android.core.Callback
import internal.com.twitter.sdk.android.core.DefaultLogger
import internal.com.twitter.sdk.android.core.Result
import internal.com.twitter.sdk.android.core.Twitter
import internal.com.twitter.sdk.android.core.TwitterAuthConfig
import internal.com.twitter.sdk.android.core.TwitterConfig
import internal.com.twitter.sdk.android.core.TwitterCore
import internal.com.twitter.sdk.android.core.TwitterException
import internal.com.twitter.sdk.android.core.TwitterSession
import internal.com.twitter.sdk.android.core.identity.TwitterAuthClient

class BridaDexModule(private val context: ReactApplicationContext) :
  BridaDexSpec(context), ActivityEventListener {

  /**
   * Holds the client from the most recent logIn so onActivityResult can pass it the authorization
   * result; it stays null until logIn first runs.
   */
  private var twitterAuthClient: TwitterAuthClient? = null;

  init {
    // Registering here means every activity result the React context sees reaches
    // onActivityResult, not only results from Twitter.
    context.addActivityEventListener(this)
  }

  companion object {
    const val NAME = "BridaDex"
  }

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  override fun init(consumerKey: String, consumerSecret: String, promise: Promise) {
    Twitter.initialize(
      TwitterConfig.Builder(context)
        .logger(DefaultLogger(Log.DEBUG))
        .twitterAuthConfig(TwitterAuthConfig(consumerKey,consumerSecret))
        .debug(true)
        .build()
    )
    // Resolves with an empty map; nothing about the configuration is returned.
    promise.resolve(Arguments.createMap())
  }

  @ReactMethod
  override fun logIn(promise: Promise) {
    val authClient = TwitterAuthClient();
    authClient.authorize(currentActivity, object : Callback<TwitterSession>() {
      override fun success(result: Result<TwitterSession>) {
        val session: TwitterSession = result.data
        val authToken = session.authToken
        val map = Arguments.createMap();
        map.putString("authToken", authToken.token)
        map.putString("authTokenSecret", authToken.secret)
        // Both "name" and "userName" receive session.userName.
        map.putString("name", session.userName)
        map.putString("userID", session.userId.toString())
        map.putString("userName", session.userName)
        // Fetch email address
        authClient.requestEmail(session, object : Callback<String>() {
          // The promise resolves only after the email lookup, so callers get one map holding both
          // the session fields and the email; a null email is stored as given.
          override fun success(result: Result<String?>) {
            map.putString("email", result.data)
            promise.resolve(map)
          }

          override fun failure(exception: TwitterException) {
            map.putString("email", "COULD_NOT_FETCH")
            // On email failure the session fields already collected reach the caller only as the
            // map's text, in the rejection message.
            promise.reject("COULD_NOT_FETCH", map.toString(), Exception("Failed to obtain email", exception))
          }

        })
      }
      override fun failure(exception: TwitterException) {
        // Every authorization failure, whatever its cause, is reported with the code
        // USER_CANCELLED.
        promise.reject("USER_CANCELLED", exception.message, exception)
      }
    })
    // A later logIn replaces this client, so only the newest authorization receives forwarded
    // results.
    twitterAuthClient = authClient;
  }

  @ReactMethod
  override fun logOut(promise: Promise) {
    var twitterCore = TwitterCore.getInstance();
    var sessionManager = twitterCore.sessionManager;
    val sessionMap = sessionManager.sessionMap
    Log.d("BridaDex", "TWITTER SESSIONS " + sessionMap.size)
    // Each stored session is cleared by its id before the active session is cleared.
    for (key in sessionMap.keys) {
      Log.d("BridaDex", "TWITTER SESSION CLEARING " + key)
      twitterCore.sessionManager.clearSession(key);
    }

    sessionManager.clearActiveSession();
    promise.resolve(null)
  }

  override fun onActivityResult(currentActivity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    // Forwards only results whose request code matches the stored client's; any result that
    // arrives before logIn is ignored.
    if (twitterAuthClient != null && requestCode == twitterAuthClient!!.requestCode) {
      twitterAuthClient?.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * New intents play no part in sign-in and are ignored.
   */
  override fun onNewIntent(intent: Intent) {
  }
}
