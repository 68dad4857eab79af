package com.norretia.cocalero.utils.screenshotDetector

/**
 * Listener for re action on any screenshots detection.
 */
interface ScreenshotDetectionListener {
    /**
     * This method is called when a screenshot has been captured.
     * @param path  Screenshot asset path. Format is "content://media..".
     */
    fun onScreenCaptured(path: String)

    /**
     * This method is called when a screenshot has been captured but external storage access
     * permission is not granted. External storage access permission is required to detect the
     * screenshot.
     */
    fun onScreenCapturedWithDeniedPermission()
}
