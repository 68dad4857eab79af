/*
 * Exposes a React Native module named "InstagramShare" whose single method hands a piece of text
 * to the Instagram app through an Android send intent and reports the outcome through the caller's
 * promise.
 */
package com.norretia.cocalero.react_native_bridge.instagram_share

import android.content.ActivityNotFoundException
import android.content.Intent

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class InstagramShareModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val REACT_NAME = "InstagramShare"
        const val INSTAGRAM_PACKAGE = "com.instagram.android"
    }

    override fun getName(): String {
        return REACT_NAME
    }

    /**
     * Resolves with null once the activity has been started, which does not mean the user actually
     * posted anything; it rejects only when no activity in the Instagram package can handle the
     * intent.
     */
    @ReactMethod fun shareText(text: String, promise: Promise) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        // The intent is started from the application context rather than an activity, which
        // requires the new-task flag.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Restricting the intent to one package skips the system chooser, so nothing opens at all
        // if Instagram is not installed.
        shareIntent.setPackage(INSTAGRAM_PACKAGE)

        try {
            reactApplicationContext.startActivity(shareIntent)
            promise.resolve(null)
        } catch (e: ActivityNotFoundException) {
            promise.reject(e)
        }
    }
}
