/*
 * Sends named events with a map payload to the React Native JavaScript side through the device
 * event emitter. sendEvent does the work, and the analytics and crash helpers wrap their data in
 * the map layouts that FA and FC define. The shared ReactContextHolder supplies the context.
 */
package com.bellevo.cocalero.util.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.bellevo.cocalero.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventEmitter @Inject constructor() {
    /**
     * Injected through a field, so it must be set before any send. Otherwise the lateinit access
     * throws.
     */
    @Inject
    lateinit var reactContextHolder: ReactContextHolder

    private val tag: String = EventEmitter::class.simpleName!!

    fun sendEvent(
        event: String,
        action: String,
        data: WritableMap = Arguments.createMap()
    ) {
        val reactContext: ReactContext? = reactContextHolder.getReactContext()
        // When no context is available or the React instance is inactive, the event is dropped
        // after a warning instead of being queued.
        if (reactContext == null || !reactContext.hasActiveReactInstance()) {
            Logger.w("EventEmitter", "react context is null or not active")
            return
        }

        // This writes into the caller's map and overwrites any "action" key it already held.
        data.putString("action", action)
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit(event, data)
    }

    fun sendFaEvent(eventName: String, param: WritableMap = Arguments.createMap()) {
        sendEvent(
            FA.EMIT_EVENT_ANALYTICS,
            FA.EMIT_ACTION_SEND_ANALYTICS,
            Arguments.createMap().apply {
                putString(FA.EventName.KEY, eventName)
                // The payload becomes { eventName: name, eventParam: param }.
                putMap(FA.EventParam.KEY, param)
            })
    }

    fun sendFcEvent(message: String) {
        sendEvent(
            FC.EMIT_EVENT_CRASHLYTICS,
            FC.EMIT_ACTION_SEND_CRASHLYTICS,
            Arguments.createMap().apply {
                putString(FC.EMIT_PARAM_MESSAGE, message)
            }
        )
    }
}
