/*
 * Exposes app lifecycle state and startup timing to JavaScript through promise-returning bridge
 * methods, registered as AppLifecycleModule. React builds the module itself, so it cannot be
 * constructor-injected. It fetches the singleton AppLifecycle from the Hilt application graph
 * through an entry point instead. Each method reads its value at call time.
 */
package com.norretia.cocalero.react_native_bridge.app_lifecycle

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.norretia.cocalero.AppLifecycle
import com.norretia.cocalero.utils.StartupTime
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@ReactModule(name = AppLifecycleModule.REACT_NAME)
class AppLifecycleModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * The lookup runs at construction, and the module throws IllegalStateException if the React
     * context has no application context.
     */
    private val appLifecycle: AppLifecycle = EntryPointAccessors.fromApplication(
        reactContext.applicationContext ?: throw IllegalStateException(),
        AppLifecycleModuleEntryPoint::class.java
    ).appLifecycle

    /**
     * Hilt generates an accessor for the application graph from this interface.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppLifecycleModuleEntryPoint {
        val appLifecycle: AppLifecycle
    }

    override fun getName() = REACT_NAME

    @ReactMethod
    fun isForeground(promise: Promise) {
        promise.resolve(appLifecycle.foreground)
    }

    @ReactMethod
    fun getStopCount(promise: Promise) {
        promise.resolve(appLifecycle.stopCount)
    }

    @ReactMethod
    fun getTimeSinceStartup(promise: Promise) {
        try {
            // endStartup is called before startupMillis is read. Any exception from either call
            // rejects the promise instead of leaving it unresolved.
            StartupTime.endStartup(reactContext.currentActivity)
            promise.resolve(StartupTime.startupMillis)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    companion object {
        const val REACT_NAME = "AppLifecycleModule"
    }
}
