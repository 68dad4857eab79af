/*
 * Bridges JavaScript calls to a REST client for a video service, authenticating each request with
 * cookies taken from the app's shared WebView cookie store. Every method reads the cookie fresh
 * and builds a new client. It runs the request synchronously on the calling thread and settles the
 * promise with the raw response text or a status and body map.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video

import android.webkit.CookieManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.norretia.cocalero.R
import com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity.AmazonCatalogMetadataResponse
import com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity.AmazonManifestResponse
import java.io.IOException
import okhttp3.Response

@ReactModule(name = AmazonPrimeVideoModule.REACT_NAME)
class AmazonPrimeVideoModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return REACT_NAME
    }

    @ReactMethod
    fun getCatalogMetadata(asin: String, promise: Promise) {
        // Assigned inside try so that any exception from the client, network or parsing alike,
        // becomes a rejection; only the raw JSON string in second reaches JavaScript.
        val result: Pair<AmazonCatalogMetadataResponse, String>
        try {
            result = client().getCatalogMetadata(asin)
        } catch (e: Exception) {
            promise.reject(e)
            return
        }
        promise.resolve(result.second)
    }

    @ReactMethod
    fun getManifest(catalogId: String, promise: Promise) {
        val result: Pair<AmazonManifestResponse, String>
        try {
            result = client().getManifest(catalogId)
        } catch (e: Exception) {
            promise.reject(e)
            return
        }
        promise.resolve(result.second)
    }

    @ReactMethod
    @Throws(IOException::class)
    fun getAccountStatus(promise: Promise) {
        val response: Response
        try {
            response = client().getAccountStatus()
        } catch (e: Exception) {
            promise.reject(e)
            return
        }

        // Any HTTP status, including error codes, resolves the promise, so JavaScript must check
        // status itself.
        val status = response.code
        // peekBody copies the whole body into memory without consuming the response stream.
        val body = response.peekBody(Long.MAX_VALUE).string()
        response.close()

        val result = Arguments.createMap()
        result.putInt("status", status)
        result.putString("body", body)

        promise.resolve(result)
    }

    @ReactMethod
    fun getCookie(promise: Promise) {
        promise.resolve(getCookie())
    }

    private fun getCookie(): String {
        // Returns the cookies the WebView stored for the service host; when there are none, an
        // empty string is returned and still sent as the Cookie header.
        return CookieManager.getInstance().getCookie("https://www.amazon.co.jp") ?: ""
    }

    private fun client(): AmazonRestClient =
        AmazonRestClient.getInstance(getCookie(), reactApplicationContext.getString(R.string.AMAZON_API_BASE))

    companion object {
        const val REACT_NAME = "AmazonPrimeVideo"
    }
}
