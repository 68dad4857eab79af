/*
 * Exposes a websocket endpoint lookup to React Native JavaScript through a promise, using a
 * repository and coroutine scope pulled from the Hilt singleton component at construction.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.WebSocketRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Module for making the websocket api calls from the UI.
 * */
class WebSocketModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds this module on the bridge by the returned name.
     */
    override fun getName() = "WebSocketApiModule"

    companion object {
        const val NAME: String = "WebSocket"
    }

    /**
     * React Native constructs this module itself rather than through Hilt, so this entry point is
     * how it reaches singleton bindings.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WebSocketModuleEntryPoint {
        val scope: CoroutineScope
        val websocketRepository: WebSocketRepository
    }

    private val coroutineScope: CoroutineScope
    internal val repository: WebSocketRepository

    init {
        // Construction fails if no application context is available, since the entry point lookup
        // needs it.
        val appContext = reactContext.applicationContext ?: throw IllegalStateException()
        val entryPoint = EntryPointAccessors.fromApplication(appContext, WebSocketModuleEntryPoint::class.java)
        repository = entryPoint.websocketRepository
        coroutineScope = entryPoint.scope
    }

    @ReactMethod
    fun fetchWebSocketEndpoint(promise: Promise) {
        // Returns to the bridge at once; the promise is settled later inside resultToPromise when
        // the repository call finishes.
        coroutineScope.launch {
            resultToPromise(promise) { repository.fetchWebSocketEndpoint() }
        }
    }

}
