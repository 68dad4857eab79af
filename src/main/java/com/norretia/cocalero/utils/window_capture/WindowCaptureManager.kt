/*
 * Owns at most one WindowCapture at a time. startCapture computes the frame size and rate and
 * stops any running capture. It then starts a new one and returns the config so callers know the
 * frame dimensions. stopCapture stops and drops the current capture and does nothing when idle.
 */
package com.norretia.cocalero.utils.window_capture

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect

class WindowCaptureManager(private val context: Context) {

  private var capture: WindowCapture? = null

  fun interface WindowCaptureListener {
    /**
     * Called when a new frame is available and ready to be processed.
     */
    fun onFrameAvailable(frame: Frame)
  }

  /**
   * stride is filled from the frame width in pixels, and bitmap is the shared bitmap that the next
   * copy overwrites.
   */
  class Frame(
    val format: Bitmap.Config,
    val stride: Int,
    val height: Int,
    val timeStamp: Long,
    val bitmap: Bitmap
  )

  class CaptureConfig(val size: Rect, val frameRate: Int)

  fun startCapture(activity: Activity, listener: WindowCaptureListener): CaptureConfig {
    val config = CaptureConfig(CaptureUtils.calcVideoSize(activity), CaptureConstants.frameRate)

    if (capture != null) {
      stopCapture()
    }
    capture =
        WindowCapture(context, activity, config.size, config.frameRate, listener).also { it.start() }
    return config
  }

  fun stopCapture() {
    capture?.stop()
    capture = null
  }

}
