/*
 * Runs the AmazonPrimeVideo module against TestBackend's fake server, which start() seeds with one
 * title and one account. The first test puts the account's cookie into the WebView CookieManager
 * and checks that the metadata, manifest and account calls return the seeded data. The second
 * checks what JS sees with no cookie and with a cookie holding non-ASCII text.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video

import android.webkit.CookieManager
import com.norretia.cocalero.TestBackend
import com.norretia.cocalero.react_native_bridge.api.ok
import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmazonPrimeVideoModuleTest {
    private val a = "AmazonPrimeVideo"
    private val manifestUrl = "http://127.0.0.1:8080/v/B0EP1/manifest.mpd"

    private fun start() = startApp().also {
        // The manifest check expects two subtitle URLs, matching the two language codes passed
        // last here.
        TestBackend.server.addAmazonTitle("B0EP1", "Episode 1", "Episode", "B0SHOW", "The Show", manifestUrl, "ja", "en")
        // The account is keyed by this cookie string. The status check expects a body that
        // contains "PRIME" for it.
        TestBackend.server.addAmazonAccount("at-main=prime-1", "C-1", true)
    }

    @Test
    fun callsCarryTheWebViewCookie() {
        val js = start()
        // setCookie for the site URL makes getCookie resolve with that same name=value string.
        CookieManager.getInstance().setCookie("https://www.amazon.co.jp", "at-main=prime-1")
        assertEquals("at-main=prime-1", js.ask(a, "getCookie").value)
        val meta = js.ok(a, "getCatalogMetadata", "B0EP1")
        assertEquals("Episode 1", meta.getJSONObject("catalogMetadata").getJSONObject("catalog").getString("title"))
        assertEquals("The Show", meta.getJSONObject("family").getJSONArray("tvAncestors").getJSONObject(0).getJSONObject("catalog").getString("title"))
        val manifest = js.ok(a, "getManifest", "B0EP1")
        assertEquals(manifestUrl, manifest.getJSONObject("playbackUrls").getJSONObject("urlSets").getJSONObject("1")
            .getJSONObject("urls").getJSONObject("manifest").getString("url"))
        assertEquals(2, manifest.getJSONArray("subtitleUrls").length())
        val status = js.ask(a, "getAccountStatus").map
        // JS numbers are doubles, so the HTTP status 200 reads back as 200.0.
        assertEquals(200.0, status["status"])
        assertTrue(status["body"] as String, (status["body"] as String).contains("\"PRIME\""))
    }

    @Test
    fun errorsReachJs() {
        val js = start()
        // With no cookie, getCookie resolves with an empty string. The account call resolves with
        // a 401 status instead of rejecting, and getManifest resolves with a value that mentions
        // not signed in.
        assertEquals("", js.ask(a, "getCookie").value)
        assertEquals(401.0, js.ask(a, "getAccountStatus").map["status"])
        assertTrue(js.ask(a, "getManifest", "B0EP1").value.toString().contains("not signed in"))
        // A cookie with non-ASCII characters makes both calls reject with no value and a message
        // that mentions Cookie.
        CookieManager.getInstance().setCookie("https://www.amazon.co.jp", "lang=日本語")
        val failed = js.ask(a, "getCatalogMetadata", "B0EP1")
        assertNull(failed.value)
        assertTrue(failed.message, failed.message!!.contains("Cookie"))
        assertTrue(js.ask(a, "getAccountStatus").message!!.contains("Cookie"))
    }
}
