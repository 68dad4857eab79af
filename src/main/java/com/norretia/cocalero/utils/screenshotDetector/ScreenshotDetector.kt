/*
 * Watches the external images MediaStore collection and reports new images whose name or path
 * contains "screenshot" to a listener. A content observer on the main looper receives change URIs;
 * with image-read permission it pushes each URI into a relay, otherwise it calls the
 * denied-permission callback at once. The relay lets through at most one URI per second, and each
 * one is queried on the content provider so matching rows can be reported. start is ignored while
 * an observer is registered; stop disposes the subscription and unregisters the observer, after
 * which start can run again.
 */
package com.norretia.cocalero.utils.screenshotDetector

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay3.PublishRelay
import com.bellevo.cocalero.util.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * Detects when a user takes a screenshot of the application.
 */
class ScreenshotDetector(
    private val context: Context,
    private val listener: ScreenshotDetectionListener,
) {
    private val tag = ScreenshotDetector::class.simpleName!!
    /**
     * Non-null exactly while the detector is started; start uses it to skip a second registration.
     */
    private var contentObserver: ContentObserver? = null

    /**
     * Carries changed URIs from the observer to the query step; serialized so that concurrent
     * accept calls are delivered one at a time.
     */
    private val relay = PublishRelay.create<Uri>().toSerialized()
    /**
     * Holds the throttled subscription; clear in stop disposes it but leaves the container usable
     * for a later start.
     */
    private val disposables = CompositeDisposable()

    fun start() {
        if (contentObserver == null) {
            // throttleFirst passes the first URI and drops the rest until 1000 ms have passed,
            // e.g. URIs at 0, 300 and 1200 ms give queries for 0 and 1200 only.
            relay.throttleFirst(1_000, TimeUnit.MILLISECONDS).subscribe(
                { queryScreenshots(it) },
                { e -> Logger.e(tag, e) }
            ).addTo(disposables)

            // Registered after subscribing, because a PublishRelay drops items that arrive before
            // any subscriber exists.
            contentObserver = registerObserver(context.contentResolver)
        }
    }

    /**
     * Also works when start was never called: clear has nothing to dispose and unregistering is
     * skipped.
     */
    fun stop() {
        disposables.clear()
        contentObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        // Clearing the field lets a later start subscribe and register again.
        contentObserver = null
    }

    /**
     * Query screenshots files in the content provider.
     */
    private fun queryScreenshots(uri: Uri) {
        // The column set depends on the API level: the relative path column is read from API 29,
        // the absolute data column below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryRelativeDataColumn(uri)
        } else {
            queryDataColumn(uri)
        }
    }

    /**
     * Below API 29 (Build.VERSION_CODES.Q).
     */
    private fun queryDataColumn(uri: Uri) {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // Queries the changed URI itself, so usually only the new image's row; a null cursor ends
        // the check with no callback.
        val cursor = context.contentResolver.query(uri, projection, null, null, null) ?: return

        cursor.use {
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()){
                val path = cursor.getString(columnIndex)
                // Case-insensitive substring match, e.g. a path ending in
                // "/Pictures/Screenshots/a.png" matches.
                if (path.contains("screenshot", ignoreCase = true)) {
                    // Reports the content URI, not the file path, and does so once per matching
                    // row.
                    listener.onScreenCaptured(uri.toString())
                }
            }
        }
    }

    /**
     * API 29 (Build.VERSION_CODES.Q) or higher.
     */
    private fun queryRelativeDataColumn(uri: Uri) {
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH
        )
        val cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        ) ?: return

        cursor.use {
            val relativePathIndex = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
            val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val path = cursor.getString(relativePathIndex)
                // Kotlin's infix or evaluates both sides; a match in either the display name or
                // the relative path counts, e.g. "Screenshot_1.png" under "Pictures/".
                if (name.contains("screenshot", ignoreCase = true)
                    or path.contains("screenshot", ignoreCase = true)
                ) {
                    listener.onScreenCaptured(uri.toString())
                }
            }
        }
    }

    /**
     * Register a content observer on external images for detecting screenshots.
     */
    private fun registerObserver(resolver: ContentResolver): ContentObserver {
        // Posting to the main looper makes onChange run on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                // A change without a URI cannot be queried and is ignored.
                if (uri == null) return

                // Permission is checked on every change, so a grant made after start applies
                // without restarting.
                if (isReadExternalStoragePermissionGranted()) {
                    relay.accept(uri)
                } else {
                    // Not throttled, so each change seen without permission produces its own
                    // callback.
                    listener.onScreenCapturedWithDeniedPermission()
                }
            }
        }
        // notifyForDescendants is true so changes to individual image URIs under the collection
        // are also delivered.
        resolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        return contentObserver
    }

    /**
     * Returns true if the [Manifest.permission.READ_MEDIA_IMAGES] permission (API 33 or higher)
     * or the [Manifest.permission.READ_EXTERNAL_STORAGE] permission (below API 33) is granted.
     */
    private fun isReadExternalStoragePermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }
}
