/*
 * Replaces the media store with an in-memory provider, then checks that ScreenshotDetector reports
 * screenshot inserts as ScreenshotEvent until stop. Inserts notify observers of the new row's URI,
 * and the looper is drained after each so the detector reacts before assertions. The Rx
 * computation scheduler is swapped for a test clock only while start runs, so the test decides
 * when the clock moves.
 */
package com.norretia.cocalero.utils.screenshotDetector

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import com.norretia.cocalero.startApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device's media store: image rows by id, announcing each new one as the system does. */
class MediaStoreProvider : ContentProvider() {
    /**
     * Row ids are positions plus one, so the first insert gets id 1.
     */
    private val rows = mutableListOf<ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows.add(values!!)
        // Notifying the new row's URI is what lets an observer registered on the media URI learn
        // of the insert.
        return ContentUris.withAppendedId(uri, rows.size.toLong()).also { context!!.contentResolver.notifyChange(it, null) }
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            // An unknown id yields an empty cursor. A null projection fails at the !! here.
            rows.getOrNull(ContentUris.parseId(uri).toInt() - 1)?.let { row -> addRow(projection!!.map { row.get(it) }) }
        }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ScreenshotDetectorTest {
    @Test
    fun newScreenshotsAreReportedUntilStopped() {
        val js = startApp()
        val app = js.app
        // Reading images needs this permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registering under MediaStore.AUTHORITY routes Media.EXTERNAL_CONTENT_URI to the provider
        // above.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val add = { name: String, path: String ->
            app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(Media.DISPLAY_NAME, name)
                put(Media.RELATIVE_PATH, path)
            }).also { shadowOf(Looper.getMainLooper()).idle() }
        }

        val clock = TestScheduler()
        // Only schedulers created during start use the test clock; reset restores the defaults for
        // everything after.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        js.call("ScreenshotDetector", "start")
        RxJavaPlugins.reset()
        // A camera image inserted before the clock advances produces no event.
        add("IMG_0001.jpg", "DCIM/Camera/")
        assertEquals(0, js.eventsOf("ScreenshotEvent").size)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        val shot = add("Screenshot_20240101.png", "Pictures/Screenshots/")
        // The reported path is the inserted row's URI as text.
        assertEquals(listOf(mapOf("action" to "onScreenshot", "path" to shot.toString())), js.eventsOf("ScreenshotEvent"))
        js.call("ScreenshotDetector", "stop")
        add("Screenshot_20240102.png", "Pictures/Screenshots/")
        // After stop, a further screenshot adds no event, so the count stays at 1.
        assertEquals(1, js.eventsOf("ScreenshotEvent").size)
    }
}
