/*
 * Shares one local image with TikTok from JavaScript. The given file URL becomes a FileProvider
 * content URI, which is sent in a multiple-send intent aimed at a fixed TikTok package.
 */
package com.norretia.cocalero.react_native_bridge.tiktok_share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import java.io.File

class TikTokShareModule(
    reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val TIKTOK_T_PACKAGE = "com.ss.android.ugc.trill"
        const val TIKTOK_M_PACKAGE = "com.zhiliaoapp.musically"
        const val REACT_NAME = "TikTokShare"
    }

    override fun getName() = REACT_NAME

    @ReactMethod
    fun shareImage(url: String, promise: Promise) {
        val files = ArrayList<Uri>()
        // The list holds a single URI, packed into the EXTRA_STREAM list that ACTION_SEND_MULTIPLE
        // expects.
        files.add(getUri(url))

        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        intent.type = "image/*"
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setPackage(TIKTOK_T_PACKAGE)
        try {
            reactApplicationContext.startActivity(intent)
            promise.resolve(null)
        } catch (e: ActivityNotFoundException) {
            promise.reject(e)
        }
    }

    private fun getUri(url: String): Uri {
        val uri = Uri.parse(url)
        // A URL with no path fails here on the non-null assertion.
        val file = File(uri.path!!)

        return FileProvider.getUriForFile(
            reactApplicationContext,
            reactApplicationContext.packageName + ".provider",
            file
        )
    }
}
