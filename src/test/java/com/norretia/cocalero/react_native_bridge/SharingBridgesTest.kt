/*
 * Drives the native modules for activity starts, custom tabs, the exact-alarm permission, sharing
 * and package queries through the JS bridge under Robolectric. It checks the intents they start
 * and the values their promises settle with. Each test starts a fresh app with startApp. start()
 * first clears the recorded activity starts and FileProvider's static root cache, so each check
 * sees only its own intents and this run's cache folder. The install helper registers fake
 * packages with the shadow package manager, so share and launch calls have a target. With
 * checkActivities(true), a start that no installed activity resolves throws
 * ActivityNotFoundException instead of being recorded.
 */
package com.norretia.cocalero.react_native_bridge

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import com.bellevo.cocalero.ui.ComposeActivity
import com.norretia.cocalero.JsSide
import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SharingBridgesTest {
    private lateinit var js: JsSide
    private val app get() = js.app
    /**
     * Each read pops the next recorded activity start and yields null when none is left. Reading
     * it twice gives two different intents, so the tests copy it into a local (tab, plain, image)
     * before checking more than one field.
     */
    private val started get() = shadowOf(app).nextStartedActivity
    private val line = "jp.naver.line.android"
    /**
     * A file URL into the app's cache folder. The share modules are expected to turn it into the
     * content URI held in stream, under the provider authority and its cache root.
     */
    private val file get() = "file://${app.cacheDir}/shot.png"

    @Before
    fun start() {
        js = startApp()
        // Drops any activity starts recorded while the app started, so the first read of started
        // returns an intent the test caused.
        shadowOf(app).clearNextStartedActivities()
        // FileProvider keeps each authority's roots per process; this start has new app folders
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** Installs an app with an activity that takes [action] (of [type], if given). */
    private fun install(pkg: String, action: String, type: String? = null) {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName(pkg, "$pkg.Main")
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
            // With no type, the filter is a launcher entry (MAIN plus LAUNCHER), as the packages
            // test installs. With a type, it is a share target under CATEGORY_DEFAULT, which
            // implicit startActivity calls add to every intent.
            addCategory(if (type == null) Intent.CATEGORY_LAUNCHER else Intent.CATEGORY_DEFAULT)
            type?.let { addDataType(it) }
        })
    }

    @Test
    fun startsComposeActivityCustomTabAndAlarmSettings() {
        js.call("ActivityStarter", "startComposeActivity")
        assertEquals(ComposeActivity::class.java.name, started.component?.className)

        js.call("CustomTabsModule", "openURL", "example.com/a", "#336699")
        val tab = started
        assertEquals(Intent.ACTION_VIEW to "https://example.com/a", tab.action to tab.dataString)
        assertEquals(Color.parseColor("#336699"), CustomTabsIntent.getColorSchemeParams(tab, CustomTabsIntent.COLOR_SCHEME_LIGHT).toolbarColor)
        // A colour string that does not parse does not reject. The tab still opens with the URL as
        // given, an existing http scheme kept, and no toolbar colour set.
        js.call("CustomTabsModule", "openURL", "http://x.test", "no colour")
        val plain = started
        assertEquals("http://x.test", plain.dataString)
        assertNull(CustomTabsIntent.getColorSchemeParams(plain, CustomTabsIntent.COLOR_SCHEME_LIGHT).toolbarColor)

        // The flag lives on the shadow, so the promise's boolean follows whichever value was set
        // last.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        assertEquals(false, js.ask("PermissionModule", "canScheduleExactAlarms").value)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertEquals(true, js.ask("PermissionModule", "canScheduleExactAlarms").value)
        js.call("PermissionModule", "openScheduleExactAlarmsSettings")
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started.action)
    }

    @Test
    fun sharesReachTheirAppsThroughTheFileProvider() {
        // From here on, sharing to a package with no matching activity throws instead of recording
        // a start.
        shadowOf(app).checkActivities(true)
        install("com.instagram.android", Intent.ACTION_SEND, "text/plain")
        install(line, Intent.ACTION_SEND_MULTIPLE, "image/*")
        install("com.ss.android.ugc.trill", Intent.ACTION_SEND_MULTIPLE, "image/*")
        // The provider URI that file is expected to map to, wrapped in a one-element list as
        // EXTRA_STREAM carries it.
        val stream = listOf(Uri.parse("content://com.norretia.cocalero.provider/cache/shot.png"))

        // A null message marks a resolved promise. The intent is then addressed to the package,
        // with the text in EXTRA_TEXT.
        assertNull(js.ask("InstagramShare", "shareText", "hello").message)
        val text = started
        assertEquals(listOf(Intent.ACTION_SEND, "com.instagram.android", "hello"), listOf(text.action, text.`package`, text.getStringExtra(Intent.EXTRA_TEXT)))

        js.call("LineShare", "shareImage", file)
        val image = started
        assertEquals(listOf(Intent.ACTION_SEND_MULTIPLE, line, stream), listOf(image.action, image.`package`, image.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)))
        // Masking the flags checks that read permission on the stream URI is granted whatever
        // other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, image.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The trill package is the share target installed here, and the intent names it.
        assertNull(js.ask("TikTokShare", "shareImage", file).message)
        val tiktok = started
        assertEquals(listOf("com.ss.android.ugc.trill", stream), listOf(tiktok.`package`, tiktok.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)))
    }

    @Test
    fun sharesToAbsentAppsReject() {
        shadowOf(app).checkActivities(true)
        // With no target installed, both share promises reject with a message, and no start is
        // recorded.
        assertNotNull(js.ask("InstagramShare", "shareText", "hello").message)
        assertNotNull(js.ask("TikTokShare", "shareImage", file).message)
        assertNull(started)
    }

    @Test
    fun packagesListLaunchAndReportChanges() {
        install(line, Intent.ACTION_MAIN)
        assertEquals(listOf(line), js.ask("Packages", "getInstalledPackages").list)
        assertEquals(listOf(line), js.ask("Packages", "getInstalledSNSPackages").list)
        // getAllInstallations returns these four packages in this order, each with whether it is
        // installed. Only line was installed here.
        assertEquals(
            listOf("com.instagram.android" to false, line to true, "com.ss.android.ugc.trill" to false, "com.zhiliaoapp.musically" to false),
            (js.ask("Packages", "getAllInstallations").list as List<Map<*, *>>).map { it["packageName"] to it["installed"] })
        assertEquals(true, js.ask("Packages", "isInstalled", line).value)
        assertEquals(false, js.ask("Packages", "isInstalled", "com.example.none").value)

        assertNull(js.ask("Packages", "launchApp", line).message)
        assertEquals(ComponentName(line, "$line.Main"), started.component)
        // An unknown package rejects with the code LAUNCH ERROR, which has a space rather than an
        // underscore.
        assertEquals("LAUNCH ERROR", js.ask("Packages", "launchApp", "com.example.none").code)

        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$line")))
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")))
        // The broadcasts are delivered on the main looper, so idle() runs the receiver before the
        // events are read. ADDED gives added true and REMOVED gives false, with the package taken
        // from after package: in the data URI.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(mapOf("action" to "package_onChanged", "added" to true, "package" to line),
                mapOf("action" to "package_onChanged", "added" to false, "package" to "com.example.gone")),
            js.eventsOf("packageEvent"))
    }
}
