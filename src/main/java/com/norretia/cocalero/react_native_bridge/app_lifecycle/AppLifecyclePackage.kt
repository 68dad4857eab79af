/*
 * Registers AppLifecycleModule with React Native and creates a new module instance for each React
 * context it is given.
 */
package com.norretia.cocalero.react_native_bridge.app_lifecycle

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

class AppLifecyclePackage: ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf(AppLifecycleModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // Only a native module is provided, so no view managers are returned.
        return Collections.emptyList()
    }
}
