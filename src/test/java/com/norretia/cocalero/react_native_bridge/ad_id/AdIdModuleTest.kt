/*
 * Checks that fetchAdId rejects with code ERROR until a Google Play services package is installed
 * in the shadow package manager. After that it resolves with the id AdvertisingIdClient reports
 * directly and with limit-ad-tracking false.
 */
package com.norretia.cocalero.react_native_bridge.ad_id

import android.content.pm.PackageInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdIdModuleTest {
    @Test
    fun fetchAdIdNeedsPlayServices() {
        val js = startApp()
        assertEquals("ERROR", js.ask("AdIdModule", "fetchAdId").code)
        shadowOf(js.context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        // Reading the info directly gives the expected id to compare the promise's map against.
        val info = AdvertisingIdClient.getAdvertisingIdInfo(js.context)
        assertEquals(mapOf("id" to info.id, "isLimitAdTrackingEnabled" to false), js.ask("AdIdModule", "fetchAdId").map)
    }
}
