/*
 * Registers VibratorModule with React Native. createNativeModules returns a new list holding one
 * module built from the given context. createViewManagers returns an empty list because the
 * package adds no native views.
 */
package com.norretia.cocalero.react_native_bridge.vibrator

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

class VibratorPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // A fresh list is built on each call to match the MutableList return type.
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(VibratorModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return Collections.emptyList()
    }
}
