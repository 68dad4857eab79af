/*
 * Registers ActivityStarterModule with React Native, which reaches the module from JavaScript only
 * once this package is in the app's package list.
 */
package com.norretia.cocalero.react_native_bridge.activity_starter

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

class ActivityStarterPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // Each call builds a new module bound to the given context.
        val modules = mutableListOf<NativeModule>()
        modules.add(ActivityStarterModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // No view managers, since this package adds behaviour and no native views.
        return Collections.emptyList()
    }
}
