/*
 * Repeatedly copies the activity's window into a reused bitmap with PixelCopy on a dedicated
 * handler thread and passes each copied frame to the listener. One runnable makes the request, and
 * its completion callback runs on the same thread; after a successful copy it delivers the frame
 * and posts the runnable again. This keeps at most one request in flight. The running flag and the
 * lock on this object let stop cut off pending work: after stop, callbacks deliver nothing and
 * nothing is rescheduled. All frames share one bitmap, so a listener must be done with a frame
 * before the next copy overwrites it.
 */
package com.norretia.cocalero.utils.window_capture

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import com.bellevo.cocalero.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

class WindowCapture(
  private val context: Context,
  private val activity: Activity,
  private val videoSize: Rect,
  private val frameRate: Int,
  private val listener: WindowCaptureManager.WindowCaptureListener
) {
  private val tag = WindowCapture::class.simpleName!!

  /**
   * Integer division, e.g. 24 fps gives 1000 / 24 = 41 ms; a frame rate of zero throws during
   * construction.
   */
  private val intervalMills = (1_000 / frameRate).toLong()

  private val intervalMillsOnError = 3_000L

  private val config = Bitmap.Config.ARGB_8888

  /**
   * Written from the caller's thread in start and stop and read on the capture thread, hence the
   * atomic.
   */
  private val running = AtomicBoolean(false)

  private var captureThread: HandlerThread? = null
  private var handler: Handler? = null

  /**
   * Kept across frames so a new bitmap is allocated only when the size or config changes.
   */
  private var bitmapCache: Bitmap? = null

  private var fillFrameRunnable: Runnable? = null

  fun start() {
    // A thread is created on first start or when the previous one is gone, so start after stop
    // gets a fresh thread and handler.
    if (captureThread == null || captureThread?.isAlive == false) {
      captureThread =
        HandlerThread("WindowCaptureThread").apply { start() }
      handler = Handler(captureThread!!.looper)
    }
    // A second start without stop throws, because the first runnable is still set.
    if (fillFrameRunnable != null) {
      throw IllegalStateException("capture already started")
    }
    running.set(true)
    // runnable
    fillFrameRunnable = Runnable {
      val bitmap = getBitmap(videoSize.width(), videoSize.height(), config)
      val pixelCopyListener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
        synchronized(this@WindowCapture) {
          if (running.get()) {
            if (copyResult == PixelCopy.SUCCESS) {
              listener.onFrameAvailable(
                WindowCaptureManager.Frame(
                  config,
                  videoSize.width(),
                  videoSize.height(),
                  System.currentTimeMillis(),
                  bitmap
                )
              )
              // The next frame is posted only after this copy finishes, so slow copies lower the
              // real rate below frameRate.
              scheduleNext(intervalMills)
            } else {
              Logger.w(tag, "PixelCopy resulted with error code: $copyResult")
              // A failed copy is retried after 3 s rather than ending the loop.
              scheduleNext(intervalMillsOnError)
            }
          }
        }

      }
      // Checking running under the lock means a request is never made after stop has finished its
      // locked section.
      synchronized(this@WindowCapture) {
        if (running.get()) {
          try {
            handler?.let {

              PixelCopy.request(
                activity.window,
                bitmap,
                pixelCopyListener,
                it
              )
            }
          } catch (e: Exception) {
            // Failures to request a copy retry after 3 s like a failed copy.
            Logger.w(tag, "caught exception while PixelCopy.request: $e")
            scheduleNext(intervalMillsOnError)
          }
        }
      }

    }
    // The first copy happens one interval after start.
    scheduleNext(intervalMills)
  }

  fun stop() {
    // Set before taking the lock so a callback waiting on the lock sees false once it gets in.
    running.set(false)
    synchronized(this) {
      fillFrameRunnable?.let {
        // Removes a posted but not yet run copy request.
        handler?.removeCallbacks(it)
        fillFrameRunnable = null
      }
    }
    // release
    bitmapCache = null
    // quitSafely lets messages already due run; they find running false and do nothing.
    captureThread?.quitSafely()
    captureThread = null
    handler = null
  }

  private fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
    var cache = bitmapCache
    // Any mismatch in width, height or config replaces the cached bitmap; with a fixed size and
    // config that happens once per start.
    if (cache == null || cache.width != width || cache.height != height || cache.config != config) {
      bitmapCache = Bitmap.createBitmap(width, height, config)
      cache = bitmapCache!!
    }
    return cache
  }

  private fun scheduleNext(delayMills: Long) {
    // After stop the runnable is null, so late callers schedule nothing.
    fillFrameRunnable?.let {
      handler?.postDelayed(it, delayMills)
    }
  }

}
