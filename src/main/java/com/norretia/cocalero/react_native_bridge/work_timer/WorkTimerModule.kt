/*
 * Exposes WorkTimerManager to JavaScript as "WorkTimerModule", with ready, startTimer, stopTimer
 * and close mapped straight onto the manager. When the timer ends, the module emits the "onEnd"
 * action on the "native_workTimer" event through an EventEmitter taken from the Hilt singleton
 * component.
 */
package com.norretia.cocalero.react_native_bridge.work_timer

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.bellevo.cocalero.util.react.EventEmitter
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@ReactModule(name = WorkTimerModule.MODULE_NAME)
class WorkTimerModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val eventEmitter: EventEmitter
    /**
     * The lambda reads eventEmitter only when called, so it can be created before the init block
     * assigns that field.
     */
    private val onEnd = {
        eventEmitter.sendEvent(EVENT_KEY, ACTION_ON_END)
    }

    private val onReady: (WorkTimerManager) -> Unit = { }

    /**
     * Kotlin runs initializers in declaration order, so this block runs before workTimer is built.
     * It throws IllegalStateException if the application context is null.
     */
    init {
        val application = reactContext.applicationContext
            ?: throw IllegalStateException()
        val entryPoint =
            EntryPointAccessors.fromApplication(application, TtsModuleEntryPoint::class.java)
        eventEmitter = entryPoint.getEventEmitter()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TtsModuleEntryPoint {
        fun getEventEmitter(): EventEmitter
    }

    private val workTimer = WorkTimerManager(
        reactContext.applicationContext,
        onEnd,
        onReady,
    )

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun ready() {
        workTimer.ready()
    }

    @ReactMethod
    fun close() {
        workTimer.recycle()
    }

    @ReactMethod
    fun startTimer(scheduleEnd: Double, serverTimer: Double, isStarted: Boolean) {
        workTimer.start(scheduleEnd.toLong(), serverTimer.toLong(), isStarted)
    }

    @ReactMethod
    fun stopTimer() {
        workTimer.stop()
    }

    companion object {
        const val MODULE_NAME = "WorkTimerModule"
        const val EVENT_KEY = "native_workTimer"
        const val ACTION_ON_END = "onEnd"
    }


}
