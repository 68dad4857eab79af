/*
 * Checks that the Line module's login resolves or rejects for three activity results: success, a
 * user cancel, and no result intent at all. The local login helper puts the LineLoginResult into
 * an Intent under EXTRA_RESULT, or passes no intent when the result is null. Its trailing block
 * checks that the intent the module sent asks for login with only the profile scope.
 */
package com.norretia.cocalero.react_native_bridge.line

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineModuleTest {
    @Test
    fun loginResolvesOrRejects() {
        val js = startApp()
        fun login(resultCode: Int, result: LineLoginResult?) =
            js.askForResult("Line", "login", resultCode, result?.let { Intent().putExtra(LineLoginApi.EXTRA_RESULT, it) }) {
                assertEquals(LineLoginApi.ACTION_LOGIN, it.action)
                assertEquals(listOf("profile"), it.getStringArrayListExtra(LineLoginApi.EXTRA_SCOPES))
            }
        val profile = LineProfile("U1", "Hana", Uri.parse("https://img.example/hana.png"), "hi")
        val credential = LineCredential(LineAccessToken("at-1", 3_600_000, 0), listOf(Scope.PROFILE))
        val ok = login(Activity.RESULT_OK, LineLoginResult(LineApiResponseCode.SUCCESS, profile, credential, null))
        // The resolved map holds the four profile fields and only the token string from the
        // credential; the expiry and scopes aren't returned.
        assertEquals(mapOf(
            "profile" to mapOf("displayName" to "Hana", "userID" to "U1", "statusMessage" to "hi", "pictureURL" to "https://img.example/hana.png"),
            "accessToken" to mapOf("accessToken" to "at-1")), ok.map)
        // A cancel result rejects with LINE_ERROR and a fixed cancel message.
        val cancel = login(Activity.RESULT_CANCELED, LineLoginResult.error(LineApiResponseCode.CANCEL, LineApiError.DEFAULT))
        assertEquals(listOf("LINE_ERROR", "Line login canceled by user"), listOf(cancel.code, cancel.message))
        // With no intent the rejection still uses LINE_ERROR, and its message mentions the missing
        // callback intent.
        val error = login(Activity.RESULT_CANCELED, null)
        assertEquals("LINE_ERROR", error.code)
        assertTrue(error.message, error.message!!.contains("Callback intent is null"))
    }
}
