/*
 * Checks the ways a bridge call's promise can end and the headers on outgoing requests, using the
 * ApiJs helpers against TestBackend's server.
 */
package com.norretia.cocalero.react_native_bridge.api

import android.os.Build
import com.norretia.cocalero.startApp
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** resultToPromise's outcomes and the headers RequestHeaderInterceptor adds. */
@RunWith(RobolectricTestRunner::class)
class ApiPathsTest {
    @Test
    fun promiseOutcomes() {
        val js = startApp()
        // With no one signed in, fetchUser rejects with HTTP_ERROR, and the message holds status
        // 401 and the server's JSON body.
        val error = js.httpError("ScreenApiModule", "fetchUser", 1)
        assertEquals(401, error.getInt("status"))
        assertEquals("unauthorized", error.getJSONObject("body").getString("error"))

        js.signIn(users("Ann")[0])
        // A missing local file rejects with UNEXPECTED_ERROR rather than HTTP_ERROR, and the
        // message names the path.
        val missing = js.ask("ScreenApiModule", "postImage", "", "/no/such/image.png", 1.0)
        assertEquals("UNEXPECTED_ERROR", missing.code)
        assertTrue(missing.message!!, missing.message!!.contains("/no/such/image.png"))

        // Maintenance is switched off in finally, so a failed assertion cannot leave the shared
        // server in maintenance for later tests.
        server.setMaintenance(true)
        try {
            assertEquals("UNDER_MAINTENANCE_ERROR", js.ask("ClientConfigApiModule", "fetchClientConfig").code)
        } finally {
            server.setMaintenance(false)
        }
    }

    @Test
    fun requestHeaders() {
        val js = startApp()
        js.ok("WebSocketApiModule", "fetchWebSocketEndpoint")
        // Before any sign-in, requests carry no Authorization header.
        assertNull(server.lastHeaders("GET /websocket_endpoint").getFirst("Authorization"))
        val token = js.signIn(users("Ann")[0])
        js.ok("ClientConfigApiModule", "fetchClientConfig")
        val h = server.lastHeaders("GET /client_config")
        // The expected agent joins version 1.0.0, the package name, build 1 and the OS release.
        val agent = "cocalero-client-for-android/1.0.0 (${js.context.packageName}; build:1; Android: ${Build.VERSION.RELEASE})"
        assertEquals(
            listOf("Android", "1.0.0", "android-id-1", Locale.getDefault().toString(), agent, "Bearer $token"),
            listOf("X-Client-Platform", "X-App-Version", "X-Device-Id", "Accept-Language", "User-Agent", "Authorization").map(h::getFirst)
        )
    }
}
