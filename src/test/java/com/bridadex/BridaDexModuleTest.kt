/*
 * Checks the BridaDex sign-in flow against a backend user registered with a token and an email.
 * init resolves to an empty map. logIn starts an activity for result whose intent must carry the
 * consumer key given to init; the answered result either resolves to the session fields plus the
 * email, or rejects. logOut must leave the session manager with no sessions and no active session.
 */
package com.bridadex

import android.app.Activity
import android.content.Intent
import com.norretia.cocalero.TestBackend
import com.norretia.cocalero.startApp
import internal.com.twitter.sdk.android.core.TwitterCore
import internal.com.twitter.sdk.android.core.identity.TwitterAuthClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridaDexModuleTest {
    @Test
    fun logInResolvesSessionAndEmailOrRejects() {
        TestBackend.server.addTwitterUser("bd-tok", "8001", "Ken", "ken_b", "", null)
        TestBackend.server.setTwitterEmail("bd-tok", "ken@example.com")
        val js = startApp()
        assertEquals(emptyMap<String, Any?>(), js.ask("BridaDex", "init", "ck", "cs").map)
        // Each logIn answers the started activity with the given result code and an intent
        // carrying token, secret, user id and screen name.
        fun logIn(resultCode: Int, token: String?) = js.askForResult("BridaDex", "logIn", resultCode,
            Intent().putExtra(TwitterAuthClient.EXTRA_TOKEN, token).putExtra(TwitterAuthClient.EXTRA_SECRET, "sec")
                .putExtra(TwitterAuthClient.EXTRA_USER_ID, 8001L).putExtra(TwitterAuthClient.EXTRA_SCREEN_NAME, "ken_b")
        ) { assertEquals("ck", it.getStringExtra(TwitterAuthClient.EXTRA_CONSUMER_KEY)) }
        assertEquals(mapOf("authToken" to "bd-tok", "authTokenSecret" to "sec", "name" to "ken_b", "userID" to "8001",
            "userName" to "ken_b", "email" to "ken@example.com"), logIn(Activity.RESULT_OK, "bd-tok").map)
        // A token the backend doesn't know still gets an OK result, but the promise rejects with
        // COULD_NOT_FETCH and a message naming that token.
        val noEmail = logIn(Activity.RESULT_OK, "bd-unknown")
        assertEquals("COULD_NOT_FETCH", noEmail.code)
        assertTrue(noEmail.message, noEmail.message!!.contains("bd-unknown"))
        assertEquals("USER_CANCELLED", logIn(Activity.RESULT_CANCELED, null).code)
        js.ask("BridaDex", "logOut")
        assertTrue(TwitterCore.getInstance().sessionManager.sessionMap.isEmpty())
        assertNull(TwitterCore.getInstance().sessionManager.activeSession)
    }
}
