package com.norretia.cocalero

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start command (README): runs the app under Robolectric as Android would, with the backend
 * stand-in on this machine, prints what came up, then waits for the delayed startup reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceStorageStats::class])
class Start {
    @Test
    fun start() {
        TestBackend.server
        val js = startApp()
        seedDeviceRecords(js.context)
        println("backend stand-in: ${TestBackend.server.baseUrl()}")
        println("native modules: ${js.context.nativeModules.keys.joinToString()}")
        println("view managers: ${js.context.viewManagers.keys.joinToString()}")
        Thread.sleep(11_000)
        js.eventsOf("firebaseAnalytics").forEach { println("firebaseAnalytics: $it") }
    }
}
