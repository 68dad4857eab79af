/*
 * Registers CustomTabsModule with React Native and supplies no view components.
 */
package com.norretia.cocalero.react_native_bridge.custom_tabs

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Custom Tabsを使うためのパッケージ
 */
class CustomTabsPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // Each call makes a new module bound to the given context.
        return mutableListOf(CustomTabsModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // There are no native UI components, so the list is empty.
        return mutableListOf()
    }
}
