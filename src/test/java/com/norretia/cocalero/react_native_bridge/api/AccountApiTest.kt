/*
 * Walks the account lifecycle through the API bridge modules against TestBackend's server. It
 * covers device registration, user creation with an image from a file path or from a URI, the
 * several login routes, token switching, account-change codes and deletion. The ApiJs helpers turn
 * each promise into JSON. The token set through TokenModule decides which user the server treats
 * as signed in, so the order of signIn and setUserToken calls decides each outcome.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.norretia.cocalero.startApp
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    @Test
    fun deviceUserLoginsAndToken() {
        val js = startApp()
        val holder = EntryPointAccessors.fromApplication(
            js.context.applicationContext, InitializeModule.InitializeModuleEntryPoint::class.java
        ).reactContextHolder
        // The Hilt-provided holder must return the very context the test drives, not merely an
        // equal one.
        assertSame(js.context, holder.getReactContext())
        val device = js.ok("InitializeApiModule", "createDevice", "fcm-1", "adid-1", "organic", "JP", "gaid-1", null)
            .getJSONObject("device")
        // The uid is android-id-1, the same id sent as X-Device-Id. The token and country echo the
        // first and fourth arguments.
        assertEquals(listOf("android-id-1", "android", "fcm-1", "JP"), listOf("uid", "os", "token", "country").map(device::getString))
        assertEquals("ja", js.ok("AppApiModule", "updateLanguage", "ja").getJSONObject("device").getString("lang"))

        // The candidate becomes the new user's unique_id and also builds the third-party uid used
        // for the later logins.
        val unique = js.ok("AuthApiModule", "fetchUniqueIdCandidate").getString("unique_id")
        val pic = image(1, 2, 3)
        val tw = "tw-$unique"
        // The image goes in as a map with path and type. The credentials map sits in the slot for
        // the provider named just before it (twitter here, facebook in the next test), and the
        // other provider maps stay empty.
        val created = js.ok(
            "AuthApiModule", "createUser", "Aki", "none", unique, "hi", "aki_tw", "twitter",
            mapOf("path" to pic.path, "type" to "image/png"),
            mapOf("uid" to tw, "accessToken" to "t1", "accessTokenSecret" to "s"), mapOf<String, Any>(), mapOf<String, Any>(), null
        )
        val user = created.getJSONObject("user")
        val id = user.getLong("id")
        // Gender "none" is stored as an empty string.
        assertEquals(listOf(unique, "", "aki_tw"), listOf("unique_id", "gender", "twitter_id").map(user::getString))
        // The uploaded file's bytes come back unchanged from the user's image_url.
        assertArrayEquals(pic.readBytes(), download(user.getString("image_url")))
        assertEquals(listOf(id), js.ok("InitializeApiModule", "searchUsers").getJSONArray("users").ids())

        // All four login routes must resolve to the user created above.
        listOf(
            js.ok("RegisterApiModule", "postLogin"),
            js.ok("RegisterApiModule", "thirdPartyAccountLogin", "twitter", tw, "t2", "s", null),
            js.ok("ScreenApiModule", "postLogin"),
            js.ok("ScreenApiModule", "thirdPartyAccountLogin", tw, "t3", "s"),
        ).forEach { assertEquals(id, it.getJSONObject("user").getLong("id")) }

        // the server answers for the user whose token was set last
        js.signIn(users("Other")[0])
        // The other user's token gets 403 on the first user's initUser. Setting the token from
        // createUser's response lets the same call succeed.
        assertEquals(403, js.httpError("AuthApiModule", "initUser", id, "").getInt("status"))
        js.call("TokenModule", "setUserToken", created.getString("token"))
        assertTrue(js.ok("AuthApiModule", "initUser", id, "").getJSONObject("user").getBoolean("initialized"))

        // The code created for the signed-in user confirms back to that same user id.
        val code = js.ok("ScreenApiModule", "createAccountChangeCode").getJSONObject("account_change_code").getString("code")
        assertEquals(id, js.ok("ScreenApiModule", "confirmAccountChangeCode", code).getJSONObject("user").getLong("id"))
    }

    @Test
    fun createWithImageUriAndFacebookThenDelete() {
        val js = startApp()
        val unique = js.ok("AuthApiModule", "fetchUniqueIdCandidate").getString("unique_id")
        // The server's default cover URL serves as the image source. The user gets a new image_url
        // with the same bytes.
        val uri = js.ok("ScreenApiModule", "fetchDefaultCover").getJSONObject("default_cover").getString("url")
        val fb = "fb-$unique"
        val created = js.ok(
            "AuthApiModule", "createUser", "Bo", "male", unique, "", "", "facebook", mapOf("uri" to uri, "type" to "image/png"),
            mapOf<String, Any>(), mapOf("uid" to fb, "accessToken" to "f1", "accessTokenExpire" to 1.5e9), mapOf<String, Any>(), null
        )
        val user = created.getJSONObject("user")
        assertEquals("male", user.getString("gender"))
        assertTrue(user.getString("image_url") != uri)
        assertArrayEquals(download(uri), download(user.getString("image_url")))
        // The expiry goes here as the string 1500000000, while createUser received it as the JS
        // number 1.5e9.
        val login = js.ok("RegisterApiModule", "thirdPartyAccountLogin", "facebook", fb, "f2", null, "1500000000")
        assertEquals(user.getLong("id"), login.getJSONObject("user").getLong("id"))

        js.call("TokenModule", "setUserToken", login.getString("token"))
        assertTrue(js.ok("AuthApiModule", "deleteUser").getBoolean("deleted"))
        // A second delete with the same token gets 401, so the token stops working once the user
        // is gone.
        assertEquals(401, js.httpError("AuthApiModule", "deleteUser").getInt("status"))
    }
}
