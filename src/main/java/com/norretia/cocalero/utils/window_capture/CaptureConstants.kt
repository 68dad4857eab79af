/*
 * Holds the frame bounds, 480 by 840, and the 24 frames per second rate used for window capture;
 * it cannot be instantiated.
 */
package com.norretia.cocalero.utils.window_capture

class CaptureConstants private constructor() {
  companion object {
    /**
     * Maximum width and height of a captured frame.
     */
    const val MAX_VIDEO_WIDTH = 480

    const val MAX_VIDEO_HEIGHT = 840

    const val frameRate = 24
  }

}
