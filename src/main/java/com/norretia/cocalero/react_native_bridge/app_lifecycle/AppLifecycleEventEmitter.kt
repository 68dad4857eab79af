/*
 * Forwards app start and stop transitions as events on one shared event name, where the action
 * string tells which one happened. The class is a Hilt singleton, and the emitter is injected into
 * a field after construction, so it must be set before either emit method runs.
 */
package com.norretia.cocalero.react_native_bridge.app_lifecycle

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.bellevo.cocalero.util.react.EventEmitter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLifecycleEventEmitter @Inject constructor(
    @ApplicationContext val context: Context,
) {
    /**
     * This is field injection rather than constructor injection, so reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var eventEmitter: EventEmitter

    fun emitOnStarted() {
        emitLifecycleEvent(EMIT_ACTION_APP_LIFECYCLE_STARTED)
    }

    fun emitOnStopped() {
        emitLifecycleEvent(EMIT_ACTION_APP_LIFECYCLE_STOPPED)
    }

    private fun emitLifecycleEvent(action: String) {
        // Both actions send an empty map, so listeners can only tell start from stop by the action
        // string.
        val params = Arguments.createMap()
        eventEmitter.sendEvent(EMIT_EVENT_APP_LIFECYCLE, action, params)
    }

    companion object {
        const val EMIT_EVENT_APP_LIFECYCLE = "appLifecycleEvent"
        const val EMIT_ACTION_APP_LIFECYCLE_STARTED = "appLifecycle_onStarted"
        const val EMIT_ACTION_APP_LIFECYCLE_STOPPED = "appLifecycle_onStopped"
    }

}
