/*
 * Exposes ScreenshotDetector to JavaScript as the native module "ScreenshotDetector" with start
 * and stop methods and serves as the detector's listener. Each detected screenshot is sent through
 * an EventEmitter taken from the Hilt singleton component, with the image's content URI under
 * "path". The emitter is fetched during construction, before JavaScript can call start.
 */
package com.norretia.cocalero.utils.screenshotDetector

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.bellevo.cocalero.util.react.EventEmitter
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@ReactModule(name = ScreenshotDetectorModule.REACT_NAME)
class ScreenshotDetectorModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), ScreenshotDetectionListener {
    companion object {
        const val PARAM_KEY_PATH = "path"
        const val ACTION_NAME = "onScreenshot"
        const val EVENT_NAME = "ScreenshotEvent"
        const val REACT_NAME = "ScreenshotDetector"
    }

    override fun getName() = REACT_NAME

    /**
     * Created in a property initializer that runs before init; callbacks only come after start, by
     * which time eventEmitter has been assigned.
     */
    private val detector = ScreenshotDetector(reactContext, this)

    private val eventEmitter: EventEmitter

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScreenshotDetectorModuleEntryPoint {
        fun getEventEmitter(): EventEmitter
    }

    init {
        // Without an application context the emitter cannot be looked up, so construction fails
        // here.
        val applicationContext = reactContext.applicationContext ?: throw IllegalStateException()
        eventEmitter = EntryPointAccessors.fromApplication(
            applicationContext,
            ScreenshotDetectorModuleEntryPoint::class.java
        ).getEventEmitter()
    }


    @ReactMethod
    fun start() {
        detector.start()
    }

    @ReactMethod
    fun stop() {
        detector.stop()
    }


    override fun onScreenCaptured(path: String) {
        // The value under "path" is the content URI string the detector passes, not a filesystem
        // path.
        val e = Arguments.createMap().apply { putString(PARAM_KEY_PATH, path) }
        eventEmitter.sendEvent(EVENT_NAME, ACTION_NAME, e)
    }

    override fun onScreenCapturedWithDeniedPermission() {
    }
}
