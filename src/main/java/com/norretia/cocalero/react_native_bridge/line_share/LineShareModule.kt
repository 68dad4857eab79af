/*
 * Exposes a React Native module named "LineShare" that sends one local image file to the LINE app.
 * The JS side passes a file path or URI. That value is converted into a content URI through the
 * app's FileProvider. The content URI is then delivered in a multiple-item send intent aimed at
 * LINE's package.
 */
package com.norretia.cocalero.react_native_bridge.line_share

import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.io.File

class LineShareModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val REACT_NAME = "LineShare"
        const val LINE_PACKAGE = "jp.naver.line.android"
    }

    override fun getName(): String {
        return REACT_NAME
    }

    @ReactMethod
    fun shareImage(url: String) {
        val uris = ArrayList<Uri>()
        uris.add(getUri(url))
        val shareIntent = Intent()
        // The multiple-send action is used even for one item, with the URI wrapped in a
        // one-element list.
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        shareIntent.type = "image/*"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read-grant flag lets LINE open the content URI without having direct file access.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.setPackage(LINE_PACKAGE)
        reactApplicationContext.startActivity(shareIntent)
    }

    private fun getUri(url: String): Uri {
        val file = File(Uri.parse(url).path)
        return FileProvider.getUriForFile(reactApplicationContext, reactApplicationContext.packageName + ".provider", file)
    }
}
