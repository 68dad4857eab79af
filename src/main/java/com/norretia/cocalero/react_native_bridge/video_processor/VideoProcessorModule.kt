/*
 * Exposes video trimming and thumbnail generation to JavaScript as promise-returning native
 * methods under the "VideoProcessor" name. The media work is handed to MediaUtils, and its success
 * and failure callbacks become promise resolution or rejection.
 */
package com.norretia.cocalero.react_native_bridge.video_processor

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.norretia.cocalero.utils.media.MediaUtils
import java.io.IOException

@ReactModule(name = VideoProcessorModule.MODULE_NAME)
class VideoProcessorModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Held as the application context, so MediaUtils gets a context that is not tied to a single
     * activity.
     */
    private val context = reactContext.applicationContext

    private val tag = VideoProcessorModule::class.simpleName ?: ""

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * JavaScript numbers reach the bridge as Double, so toLong truncates start and duration to
     * whole milliseconds; for example, 1500.9 becomes 1500. On success the promise resolves with
     * null; on failure it rejects with the code "error" and the value MediaUtils reports.
     */
    @ReactMethod
    @Throws(IOException::class)
    fun trimVideo(
        inputPath: String,
        outputPath: String,
        startMs: Double,
        durationMs: Double,
        maxDimension: Int,
        promise: Promise
    ) {
        MediaUtils.trimVideo(
            context,
            inputPath,
            outputPath,
            startMs.toLong(),
            durationMs.toLong(),
            maxDimension,
            { promise.resolve(null) },
            { promise.reject("error", it) }
        )
    }

    @ReactMethod
    fun generateThumbnail(inputPath: String, thumbnailPath: String, promise: Promise) {
        MediaUtils.generateThumbnail(
            context,
            inputPath,
            thumbnailPath,
            { promise.resolve(null) },
            { promise.reject("error", it) }
        )
    }

    companion object {
        const val MODULE_NAME = "VideoProcessor"
    }
}
