/*
 * Starts the app and checks that the React context registered each expected native module and view
 * manager by name. It then checks that the voice chat manager reached through the Hilt entry point
 * is the very instance the application holds.
 */
package com.norretia.cocalero

import com.norretia.cocalero.foregroundservice.ForegroundServiceModule
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun everyPackageComesUpWithSharedSingletons() {
        val js = startApp()
        val names = js.context.nativeModules.keys
        listOf(
            "BridaDex", "SplashScreen", "ForegroundService", "AppApiModule", "TimelineApiModule",
            "TotalCallTimeApiModule", "SentInvitationApiModule", "RegisterGameApiModule",
            "VideoApiModule", "RNPingPong", "BillingModule", "CustomTabsModule"
        ).forEach { assertTrue("$it in $names", it in names) }
        // containsAll lets other view managers exist besides the two named.
        assertTrue(js.context.viewManagers.keys.containsAll(listOf("ObserveGameView", "ScreenAudienceView")))
        val entry = EntryPointAccessors.fromApplication(
            js.app, ForegroundServiceModule.ForegroundServiceModuleEntryPoint::class.java
        )
        // assertSame compares identity, so an equal but separate instance would fail.
        assertSame(js.app.voiceChatManager, entry.getVoiceChatManager())
    }
}
