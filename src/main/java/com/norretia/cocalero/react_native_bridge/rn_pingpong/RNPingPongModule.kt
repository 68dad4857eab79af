/*
 * Exposes the ping-pong channel to JavaScript. The constructor fetches an RNPingPongManager from
 * the Hilt singleton component. getConstants publishes the event name and the ping action, and
 * pong passes the script's reply on to that manager.
 */
package com.norretia.cocalero.react_native_bridge.rn_pingpong

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.util.HashMap

@ReactModule(name = RNPingPongModule.REACT_NAME)
class RNPingPongModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val REACT_NAME = "RNPingPong"
        const val EVENT_NAME = "EVENT_RN_PING_PONG"
        const val ACTION_PING = "PING"
    }

    /**
     * React Native builds this module itself, not through Hilt, so this entry point is how it
     * reaches the manager in the application graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RNPingPongModuleEntryPoint {
        val manager: RNPingPongManager
    }

    private val manager: RNPingPongManager

    init {
        // Construction fails with IllegalStateException when the React context has no application
        // context.
        val applicationContext = reactContext.applicationContext ?: throw IllegalStateException()
        val hiltEntryPoint = EntryPointAccessors.fromApplication(applicationContext, RNPingPongModuleEntryPoint::class.java)
        manager = hiltEntryPoint.manager
        manager.start()
    }

    override fun getName(): String = REACT_NAME

    override fun getConstants(): MutableMap<String, Any> {
        return HashMap<String, Any>().apply {
            // These values must match RNPingPongManager's constants. The manager emits under its
            // own name, while JavaScript listens under the name given here.
            put("EVENT_NAME", EVENT_NAME)
            put("ACTION_PING", ACTION_PING)
        }
    }

    @ReactMethod
    fun pong() {
        manager.pong()
    }

}
