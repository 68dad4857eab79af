/*
 * Encodes frames drawn onto a surface into a fixed-size H.264 MPEG-4 file. The constructor
 * configures the MediaRecorder. startRecording attaches a new persistent surface, exposes it as
 * inputSurface for drawing, and then prepares and starts the recorder. stopRecording stops and
 * releases it and returns a result only if start succeeded.
 */
package com.norretia.cocalero.utils.window_recorder

import android.content.Context
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Build
import android.view.Surface

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevo.cocalero.util.Logger

import java.io.File

class WindowRecorder(
    private val context: Context,
    private val file: File,
    private val width: Int,
    private val height: Int,
) {
    private val tag = WindowRecorder::class.simpleName ?: ""
    private lateinit var mediaRecorder: MediaRecorder
    private var info: RecordInfo? = null

    var inputSurface: Surface? = null
        private set

    init {
        setup()
    }

    private fun setup() {
        // The Context constructor exists from API 31, and older versions use the no-argument
        // constructor.
        mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }

        mediaRecorder.apply {
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(file.absolutePath)
            setVideoSize(width, height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setVideoEncodingBitRate(BIT_RATE)
            setVideoFrameRate(FRAME_RATE)
            // Capturing at 10 / 3 ≈ 3.33 fps against 10 fps playback makes the video play about
            // three times faster than real time.
            setCaptureRate(FRAME_RATE.toDouble() / 3.0)
        }
    }

    fun startRecording(info: RecordInfo) {
        val surface = MediaCodec.createPersistentInputSurface()
        // The input surface must be set before prepare(), so it is attached first.
        mediaRecorder.setInputSurface(surface)
        inputSurface = surface
        try {
            mediaRecorder.prepare()
            mediaRecorder.start()
            // info is set only after a successful start, so a failed start makes stopRecording
            // return null.
            this.info = info
        } catch (e: Exception) {
            Logger.e(tag, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun stopRecording(): RecordResult? {
        try {
            mediaRecorder.stop()
        } catch (e: Exception) {
            Logger.e(tag, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Each recorder runs once, so its encoder and surface are released here.
        mediaRecorder.release()
        inputSurface?.release()
        inputSurface = null
        return info?.let { RecordResult(info = it, outputFile = file) }
    }

    companion object {
        private const val FRAME_RATE = 10
        /**
         * 500 * 1024 = 512,000 bits per second.
         */
        private const val BIT_RATE = 500 * 1024
    }
}
