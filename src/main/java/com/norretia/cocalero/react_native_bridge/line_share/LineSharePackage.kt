/*
 * Registers LineShareModule with React Native: one new module for each context and no view
 * managers.
 */
package com.norretia.cocalero.react_native_bridge.line_share

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

/**
 * React Native hands both methods the ReactApplicationContext of the bridge being set up.
 */
class LineSharePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // A fresh ArrayList each call, so callers may add to it without touching another context's
        // list.
        val modules: MutableList<NativeModule> = ArrayList()
        // The module is bound to the context passed in, never to an earlier one.
        modules.add(LineShareModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // Immutable despite the MutableList type: adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList()
    }
}
