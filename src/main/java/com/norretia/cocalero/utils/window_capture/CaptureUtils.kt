/*
 * Computes the size of captured frames from the activity's window size so that the window fits
 * inside the capture bounds.
 */
package com.norretia.cocalero.utils.window_capture

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

class CaptureUtils private constructor() {
  companion object {
    /**
     * From API 30 it reads the current window metrics bounds; below that it reads the real size of
     * the default display.
     */
    private fun getWindowSize(activity: Activity): Rect {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.window.windowManager.currentWindowMetrics
        return Rect(0, 0, windowMetrics.bounds.width(), windowMetrics.bounds.height())
      } else {
        val windowManager =
          activity.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        @Suppress("DEPRECATION") windowManager.defaultDisplay.getRealSize(size)
        return Rect(0, 0, size.x, size.y)
      }
    }

    /**
     * Calculates the capture frame size: fits the window into the maximum bounds, keeping its
     * aspect ratio, with an even length on the scaled side.
     */
    fun calcVideoSize(activity: Activity): Rect {
      val windowSize = getWindowSize(activity)

      // Starts at the full bounds and then shrinks one side, e.g. a 1080x1920 window gives
      // 840/1920 = 0.4375 < 480/1080, so the width becomes 0.4375 * 1080 = 472.5, truncated to 472
      // and kept even, for 472x840.
      val size = Rect(0, 0, CaptureConstants.MAX_VIDEO_WIDTH, CaptureConstants.MAX_VIDEO_HEIGHT)

      // resize
      if (CaptureConstants.MAX_VIDEO_HEIGHT.toDouble() / windowSize.height() < CaptureConstants.MAX_VIDEO_WIDTH.toDouble() / windowSize.width()) {
        // limit height
        size.right =
          ((CaptureConstants.MAX_VIDEO_HEIGHT.toDouble() / windowSize.height()) * windowSize.width()).toInt() / 2 * 2
      } else {
        // limit width
        size.bottom =
          ((CaptureConstants.MAX_VIDEO_WIDTH.toDouble() / windowSize.width()) * windowSize.height()).toInt() / 2 * 2
      }
      // The rectangle always has its origin at 0,0, so its width and height are the frame
      // dimensions.
      return size
    }
  }
}
