/*
 * Sends cookie-authenticated requests with OkHttp to a playback-resources endpoint and an
 * app-startup configuration endpoint. The two catalog calls share one query template built by
 * getPlaybackResourcesUrl and differ only in which resources they request. Each posts an empty
 * body, reads the full response text and parses it with Gson into a typed object returned
 * alongside the raw text.
 * getAccountStatus instead returns the unread OkHttp Response so that the caller reads the code
 * and body.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video

import android.util.Log
import com.google.gson.Gson
import com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity.AmazonCatalogMetadataResponse
import com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity.AmazonManifestResponse
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.EMPTY_REQUEST

/**
 * The constructor is private; getInstance is the only way in, and it builds a new client with its
 * own OkHttpClient on every call.
 */
class AmazonRestClient private constructor(private val cookie: String, private val baseUrl: String) {
    private val tag: String = "AmazonRestClient"
    private val client: OkHttpClient = OkHttpClient()

    @Throws(IOException::class)
    fun getCatalogMetadata(asin: String): Pair<AmazonCatalogMetadataResponse, String> {
        Log.i(tag, "cookie=[redacted]")
        val request = Request.Builder()
            .url(getPlaybackResourcesUrl(asin, "CatalogMetadata"))
            .header("Cookie", cookie)
            .post(EMPTY_REQUEST)
            .build()
        Log.i(tag, "headers=${request.headers.names()}")
        // execute() blocks the calling thread; a network failure throws IOException, while an HTTP
        // error status still yields a body that Gson then tries to parse.
        val body = client.newCall(request).execute().use { it.peekBody(Long.MAX_VALUE).string() }
        Log.i(tag, body)

        val parsedResp = Gson().fromJson(body, AmazonCatalogMetadataResponse::class.java)
        return Pair(parsedResp, body)
    }

    @Throws(IOException::class)
    fun getManifest(asin: String): Pair<AmazonManifestResponse, String> {
        val request = Request.Builder()
            .url(getPlaybackResourcesUrl(asin, "PlaybackUrls,SubtitleUrls,ForcedNarratives"))
            .header("Cookie", cookie)
            .post(EMPTY_REQUEST)
            .build()

        val body = client.newCall(request).execute().use { it.peekBody(Long.MAX_VALUE).string() }
        Log.i(tag, body)

        val parsedResp = Gson().fromJson(body, AmazonManifestResponse::class.java)
        return Pair(parsedResp, body)
    }

    @Throws(IOException::class)
    fun getAccountStatus(): Response {
        val request = Request.Builder()
            .url("$baseUrl/cdp/usage/GetAppStartupConfig?deviceID=DEVICE_ID_PLACEHOLDER&deviceTypeID=AOAGZA014O5RE&gascEnabled=false&firmware=1&version=1&format=json&customer.benefits=true")
            .header("Cookie", cookie)
            .get()
            .build()
        return client.newCall(request).execute()
    }

    /**
     * asin and desiredResource are spliced into the URL without encoding, so callers must pass
     * values that need no escaping, such as the comma list used by getManifest.
     */
    private fun getPlaybackResourcesUrl(asin: String, desiredResource: String): String {
        return "$baseUrl/cdp/catalog/GetPlaybackResources?deviceTypeID=AOAGZA014O5RE&audioTrackId=all&videoMaterialType=Feature&consumptionType=Streaming&gascEnabled=false&resourceUsage=CacheResources&titleDecorationScheme=primary-content&deviceProtocolOverride=Https&languageFeature=MLFv2&deviceBitrateAdaptationsOverride=CBR&deviceID=DEVICE_ID_PLACEHOLDER&subtitleFormat=TTMLv2&marketplaceID=A1VC38T7YXB528&liveManifestType=live%2Caccumulating&supportedDRMKeyScheme=DUAL_KEY&playerType=html5&deviceDrmOverride=CENC&asin=$asin&desiredResources=$desiredResource&playbackSettingsFormatVersion=1.0.0&deviceStreamingTechnologyOverride=DASH&firmware=1&playerAttributes=%7B%22frameRate%22%3A%22HFR%22%7D"
    }

    companion object {
        fun getInstance(cookie: String, baseUrl: String): AmazonRestClient {
            return AmazonRestClient(cookie, baseUrl)
        }
    }

}
