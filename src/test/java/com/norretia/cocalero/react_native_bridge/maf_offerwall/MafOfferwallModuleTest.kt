/*
 * Sets offerwall attributes one call at a time, then checks that showOfferwallWeb starts an
 * activity carrying all of them as extras. The attributes persist between shows, so the second
 * show changes only gender. Once the activity is destroyed, a show starts nothing.
 */
package com.norretia.cocalero.react_native_bridge.maf_offerwall

import com.norretia.cocalero.startApp
import io.mychips.offerwall.controller.MCOfferwallController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MafOfferwallModuleTest {
    @Test
    fun attributesReachTheOfferwall() {
        val js = startApp()
        val m = "MafOfferwallModule"
        js.call(m, "setUniqueId", "u-1")
        js.call(m, "setUserId", "42")
        js.call(m, "setAdvertisingId", "ad-1")
        // Age is passed as 20.0 but arrives in the extras as the integer 20.
        js.call(m, "setAge", 20.0)
        js.call(m, "setGender", "woman")
        js.call(m, "showOfferwallWeb", "unit-1")
        val shadow = shadowOf(js.activity.get())
        val shown = shadow.nextStartedActivity
        assertEquals(MCOfferwallController.ACTION_SHOW, shown.action)
        val expected = mapOf("app_id" to "YOUR_MYCHIPS_APP_ID", "ad_unit_id" to "unit-1", "user_id" to "u-1",
            "aff_sub1" to "42", "advertising_id" to "ad-1", "age" to 20, "gender" to "FEMALE")
        // Comparing the whole extras map also fails on any extra key beyond those expected.
        assertEquals(expected, shown.extras!!.let { e -> e.keySet().associateWith { e.get(it) } })
        js.call(m, "setGender", "Man")
        js.call(m, "showOfferwallWeb", "unit-2")
        // "Man" maps to OTHER, while "woman" above mapped to FEMALE.
        assertEquals("OTHER", shadow.nextStartedActivity.getStringExtra("gender"))
        js.activity.pause().stop().destroy()
        js.call(m, "showOfferwallWeb", "unit-3")
        // With the activity destroyed, showOfferwallWeb launches no activity.
        assertNull(shadow.nextStartedActivity)
    }
}
