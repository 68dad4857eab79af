/*
 * Seeds a Twitter user under the token tw-me before the app starts. getMe must resolve with that
 * user's profile fields for the matching token and reject with code "error" for a token nothing
 * was seeded under.
 */
package com.norretia.cocalero.react_native_bridge.twitter_api

import com.norretia.cocalero.TestBackend
import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwitterApiModuleTest {
    @Test
    fun getMeAsksTheConfiguredApi() {
        TestBackend.server.addTwitterUser("tw-me", "7001", "Hana", "hana_t", "hello", "https://img.example/hana.png")
        val js = startApp()
        assertEquals(
            mapOf("name" to "Hana", "screenName" to "hana_t", "description" to "hello", "profileImageUrlHttps" to "https://img.example/hana.png"),
            js.ask("TwitterApi", "getMe", "ck", "cs", "tw-me", "ts").map)
        assertEquals("error", js.ask("TwitterApi", "getMe", "ck", "cs", "tw-nobody", "ts").code)
    }
}
