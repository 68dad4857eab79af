/*
 * Checks canShowAd through the consent states. It is true at the default locale, false after
 * switching to a German locale and storing consent as obtained, and still false once the activity
 * is finishing. It is rejected with NO_ACTIVITY only after the activity is destroyed.
 */
package com.norretia.cocalero.react_native_bridge.ump

import android.content.Context
import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UMPModuleTest {
    @Test
    fun canShowAdFollowsConsent() {
        val js = startApp()
        assertEquals(true, js.ask("UMP", "canShowAd").value)
        // in the EEA consent is obtained, but privacy options are still required
        RuntimeEnvironment.setQualifiers("de-rDE")
        // commit writes synchronously, so the next canShowAd already sees the stored consent.
        js.context.getSharedPreferences("ump", Context.MODE_PRIVATE).edit().putBoolean("consent_obtained", true).commit()
        assertEquals(false, js.ask("UMP", "canShowAd").value)
        // A finishing activity still answers; only the destroyed activity below leads to the
        // rejection.
        js.activity.get().finish()
        assertEquals(false, js.ask("UMP", "canShowAd").value)
        js.activity.pause().stop().destroy()
        assertEquals("NO_ACTIVITY", js.ask("UMP", "canShowAd").code)
    }
}
