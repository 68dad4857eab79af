/*
 * Singleton that holds the latest ReactContext so that injected classes such as EventEmitter can
 * reach React Native.
 */
package com.bellevo.cocalero.util.react

import com.facebook.react.bridge.ReactContext
import com.bellevo.cocalero.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReactContextHolder @Inject constructor() {

    private var _reactContext: ReactContext? = null

    private val tag: String = ReactContextHolder::class.simpleName!!

    fun setReactContext(reactContext: ReactContext) {
        Logger.d(tag, "setReactContext: $reactContext")
        // Each call replaces the earlier context, and nothing here clears it.
        _reactContext = reactContext
    }

    /**
     * Returns null until setReactContext has been called.
     */
    fun getReactContext(): ReactContext? {
        return _reactContext
    }
}
