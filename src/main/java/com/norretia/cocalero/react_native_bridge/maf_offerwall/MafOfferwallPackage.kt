/*
 * Registers MafOfferwallModule as this package's only native module and supplies no view managers.
 */
package com.norretia.cocalero.react_native_bridge.maf_offerwall

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

/**
 * React Native calls both methods with the ReactApplicationContext the module is created for.
 */
class MafOfferwallPackage : ReactPackage {
    /**
     * Each call makes a fresh MafOfferwallModule on the given context, wrapped in a new mutable
     * list.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(MafOfferwallModule(reactContext))

    /**
     * The shared immutable empty list; adding to it throws UnsupportedOperationException despite
     * the MutableList type.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> =
        Collections.emptyList()
}
