/*
 * Bridges LINE Login to React Native under the name "Line". A JS call to login stores its promise
 * and starts the LINE login activity for a result. The activity event listener registered in the
 * constructor later receives that result. It settles the stored promise exactly once, either with
 * a map of profile and access token or with a LINE_ERROR rejection. The promise field is the only
 * state shared between the two paths.
 */
package com.norretia.cocalero.react_native_bridge.line

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult

class LineModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val REACT_NAME = "Line"
        const val ERROR = "LINE_ERROR"
        const val REQUEST_CODE = 1
    }

    /**
     * Holds the promise of the login in flight; null means no login is awaiting a result.
     */
    private var currentPromise: Promise? = null
    private val mActivityEventListener: ActivityEventListener = object : BaseActivityEventListener() {
        override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(activity, requestCode, resultCode, data)
            // Results arriving while no login is pending, for example from other modules'
            // activities, are ignored.
            if (currentPromise == null) {
                return
            }
            val promise = currentPromise
            // Clearing the field before settling guarantees that a promise is resolved or rejected
            // at most once, even if another result arrives later.
            currentPromise = null
            // A result with any other request code still consumes and rejects a pending login.
            if (requestCode != REQUEST_CODE) {
                promise!!.reject(ERROR, "Unsupported request")
                return
            }
            val result = LineLoginApi.getLoginResultFromIntent(data)
            Log.i("Line", result.toString())
            // Only SUCCESS resolves; cancel and agent errors get fixed messages, and every other
            // code rejects with the SDK's error data as text.
            when (result.responseCode) {
                LineApiResponseCode.SUCCESS -> promise!!.resolve(parseLoginResult(result))
                LineApiResponseCode.CANCEL -> promise!!.reject(ERROR, "Line login canceled by user")
                LineApiResponseCode.AUTHENTICATION_AGENT_ERROR -> promise!!.reject(ERROR, "The user has denied the approval")
                else -> promise!!.reject(ERROR, result.errorData.toString())
            }
        }
    }

    init {
        // Registered once per module instance, so every activity result in the React context
        // passes through this listener.
        reactContext.addActivityEventListener(mActivityEventListener)
    }

    override fun getName(): String {
        return REACT_NAME
    }

    @ReactMethod
    fun login(promise: Promise) {
        try {
            currentPromise = promise
            // A missing current activity throws here; the catch turns that into a rejection of
            // this call's promise.
            val intent = LineLoginApi.getLoginIntent(currentActivity!!.applicationContext, "YOUR_LINE_CHANNEL_ID", LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build())
            currentActivity!!.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: Exception) {
            currentPromise = null
            promise.reject(ERROR, e.toString())
        }
    }

    /**
     * Produces a map shaped like { profile: {...} or null, accessToken: { accessToken: string } };
     * it expects a credential to be present on a successful result.
     */
    private fun parseLoginResult(loginResult: LineLoginResult): WritableMap {
        val result = Arguments.createMap()
        result.putMap("profile", if (loginResult.lineProfile != null) parseProfile(loginResult.lineProfile!!) else null)
        result.putMap("accessToken", parseAccessToken(loginResult.lineCredential!!.accessToken))
        return result
    }

    private fun parseProfile(profile: LineProfile): WritableMap {
        val profileMap = Arguments.createMap()
        profileMap.putString("displayName", profile.displayName)
        profileMap.putString("userID", profile.userId)
        profileMap.putString("statusMessage", profile.statusMessage)
        if (profile.pictureUrl != null) {
            // The picture URL key is omitted entirely, not set to null, when the profile has no
            // picture.
            profileMap.putString("pictureURL", profile.pictureUrl.toString())
        }
        return profileMap
    }

    private fun parseAccessToken(accessToken: LineAccessToken): WritableMap {
        val map = Arguments.createMap()
        map.putString("accessToken", accessToken.tokenString)
        return map
    }
}
