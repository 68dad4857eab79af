/*
 * Runs one window recording at a time. start replaces any running WindowRecorder with a new one
 * that writes a timestamped file under record_org in the cache, and onFrame paints each captured
 * bitmap onto that recorder's surface. finish stops the recording and trims it into
 * record_trimmed, and cancel stops it, deletes the file and emits a cancel event. Every read and
 * swap of recorder happens under the instance lock, so a frame is never drawn while a recorder is
 * being replaced.
 */
package com.norretia.cocalero.utils.window_recorder

import android.content.Context

import com.facebook.react.bridge.Arguments
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import com.norretia.cocalero.utils.media.MediaUtils
import com.norretia.cocalero.utils.window_capture.WindowCaptureManager

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WindowRecorderManager @Inject constructor(
    @ApplicationContext
    val context: Context
) {
    private val tag = WindowRecorderManager::class.simpleName!!
    /**
     * Set by start and cleared by stop, always under the instance lock.
     */
    private var recorder: WindowRecorder? = null


    @Inject
    lateinit var eventEmitter: EventEmitter

    /**
     * Clears leftover files from both folders when this singleton is built.
     */
    init {
        orgFileDir()?.let { deleteFilesInCache(it) }
        trimmedFileDir()?.let { deleteFilesInCache(it) }
    }

    fun onFrame(frame: WindowCaptureManager.Frame) {
        synchronized(this) {
            recorder?.inputSurface?.let { inputSurface ->
                inputSurface.lockCanvas(null).let {
                    it.drawBitmap(frame.bitmap, 0f, 0f, null)
                    inputSurface.unlockCanvasAndPost(it)
                }
            }
        }
    }

    fun start(width: Int, height: Int, info: RecordInfo) {
        val fileDir = orgFileDir()
        if (fileDir == null) {
            Logger.e(tag, "Disable use cache dir")
            return
        }
        val file = File(fileDir, "${System.currentTimeMillis()}.mp4")
        // Any running recording is stopped first and its result is dropped. Its file stays in
        // record_org with no event until the folder is next cleared at construction.
        stop()
        synchronized(this) {
            recorder = WindowRecorder(
                context = context,
                file = file,
                width = width,
                height = height,
            ).also {
                it.startRecording(info)
            }
        }
    }

    private fun stop(): RecordResult? {
        return synchronized(this) {
            recorder?.stopRecording().also {
                recorder = null
            }
        }
    }

    @Throws(IOException::class)
    fun finish() {
        // If nothing was recording, or start had failed, no trim and no event happen.
        stop()?.let {
                trim(it)
        }
    }

    fun cancel() {
        try {
            stop()?.let {
                it.outputFile.delete()
                eventEmitter.sendEvent(
                    RecorderEvent.EVENT,
                    RecorderEvent.ACTION_ON_CANCEL,
                    Arguments.createMap().apply {
                        putString("token", it.info.recordingToken)
                    }
                )
            }
        } catch (e: SecurityException) {
            Logger.e(tag, e)
        }
    }

    private fun cacheDir() = context.cacheDir

    private fun orgFileDir(): File? {
        val dir = cacheDir() ?: return null
        val target = File(dir, "record_org")
        if (target.exists()) {
            return target
        }
        try {
            // Because this uses mkdir, the cache dir must already exist. A false result or a
            // SecurityException yields null, which makes start give up.
            if (target.mkdir() == false) return null
        } catch (e: SecurityException) {
            Logger.e(this.tag, e)
            return null
        }
        return target
    }

    private fun trimmedFileDir(): File? {
        val dir = cacheDir() ?: return null
        val target = File(dir, "record_trimmed")
        if (target.exists()) {
            return target
        }
        try {
            if (target.mkdir() == false) return null
        } catch (e: SecurityException) {
            Logger.e(this.tag, e)
            return null
        }
        return target
    }

    // Trims the recording to at most 30 s, then reports the result and removes the original
    @Throws(IOException::class)
    private fun trim(result: RecordResult) {
        // Without a trimmed folder the method returns quietly, which leaves the raw file and sends
        // no event.
        val targetDir = trimmedFileDir() ?: return
        // The trimmed file is named after the token, so token abc gives abc.mp4 in record_trimmed.
        val targetFile = File(targetDir, "${result.info.recordingToken}.mp4")
        MediaUtils.trimVideo(
            context,
            result.outputFile.absolutePath,
            targetFile.absolutePath,
            30000L,
            {
                eventEmitter.sendEvent(
                    RecorderEvent.EVENT,
                    RecorderEvent.ACTION_ON_FINISH,
                    Arguments.createMap().apply {
                        putString("path", targetFile.absolutePath)
                        putString("token", result.info.recordingToken)
                    }
                )
                try {
                    result.outputFile.delete()
                } catch (e: SecurityException) {
                    Logger.e(tag, e)
                }
            },
            {
                // The second callback only logs, so when it runs the raw file stays and no event
                // is sent.
                Logger.e(tag, it)
            }
        )
    }

    private fun deleteFilesInCache(dir: File) {
        // Only top-level files are deleted and subfolders are left alone. A folder whose listing
        // returns null is skipped.
        val files = dir.listFiles() ?: return
        try {
            files.forEach {
                if (it.isFile) {
                    it.delete()
                }
            }
        } catch (e: SecurityException) {
            Logger.e(tag, e)
            return
        }
    }
}
