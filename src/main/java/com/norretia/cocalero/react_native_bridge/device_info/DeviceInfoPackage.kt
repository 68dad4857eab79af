/*
 * Registers DeviceInfoModule with React Native and supplies no view managers.
 */
package com.norretia.cocalero.react_native_bridge.device_info

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

/**
 * DeviceInfoのパッケージ
 */
class DeviceInfoPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf<NativeModule>().apply {
            // The list holds exactly one new module bound to the given context.
            add(DeviceInfoModule(reactContext))
        }
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // Returns Java's shared empty list, which throws UnsupportedOperationException if it is
        // modified.
        return Collections.emptyList()
    }
}
