/*
 * Exposes one promise-based JavaScript call, under the name TwitterApi, that fetches the signed-in
 * account's profile through the twitter4j v2 API. On every call, getMe builds a new client from
 * the four OAuth strings passed in and asks for the caller's own user. It then hands that user to
 * parseUser, which flattens it into a bridge map.
 */
package com.norretia.cocalero.react_native_bridge.twitter_api

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import twitter4j.TwitterException
import twitter4j.TwitterFactory
import twitter4j.User2
import twitter4j.conf.ConfigurationBuilder
import twitter4j.v2
import twitter4j.v2Configuration

@ReactModule(name = TwitterApiModule.REACT_NAME)
class TwitterApiModule internal constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return REACT_NAME
    }

    @ReactMethod
    @Throws(TwitterException::class)
    fun getMe(
        consumerKey: String,
        consumerKeySecret: String,
        accessToken: String,
        accessTokenSecret: String,
        promise: Promise,
    ) {
        // No client is kept between calls, so each call uses only the credentials passed in that
        // time.
        val config = ConfigurationBuilder()
            .setDebugEnabled(true)
            .setOAuthConsumerKey(consumerKey)
            .setOAuthConsumerSecret(consumerKeySecret)
            .setOAuthAccessToken(accessToken)
            .setOAuthAccessTokenSecret(accessTokenSecret)
            .build()
        // The v2 base URL follows twitter4j's restBaseURL setting (twitter4j.properties).
        config.v2Configuration.baseURL = config.restBaseURL.replace("/1.1/", "/2/")
        val twitter = TwitterFactory(config).instance
        // Comma-separated user fields requested beyond the defaults; parseUser reads both of them.
        val fields = "profile_image_url,description"
        // The response holds a list of users; only the first is used, and an empty list becomes
        // null.
        // An API error (such as an unknown user's 401) rejects rather than escaping the bridge call.
        val user = try { twitter.v2.getMe(userFields = fields).users.firstOrNull() } catch (e: TwitterException) { promise.reject("error", e.message, e); return }

        // An empty result rejects with code error, so JavaScript sees a failure rather than an
        // empty object.
        if (user == null) {
            promise.reject("error", "user does not exist")
            return
        }

        promise.resolve(parseUser(user))
    }

    /**
     * Copies four properties into a new WritableMap; the key profileImageUrlHttps takes its value
     * from profileImageUrl.
     */
    private fun parseUser(user: User2): WritableMap {
        val map = Arguments.createMap()
        map.putString("name", user.name)
        map.putString("screenName", user.screenName)
        map.putString("description", user.description)
        map.putString("profileImageUrlHttps", user.profileImageUrl)
        return map
    }

    companion object {
        /**
         * JavaScript finds the module by this name, which both getName and the ReactModule
         * annotation use.
         */
        const val REACT_NAME = "TwitterApi"
    }
}
