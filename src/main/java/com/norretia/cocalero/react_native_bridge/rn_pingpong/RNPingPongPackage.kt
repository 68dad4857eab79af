/*
 * Registers RNPingPongModule with React Native. It creates one new module for each React context
 * it is given and no view managers.
 */
package com.norretia.cocalero.react_native_bridge.rn_pingpong

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

import java.util.Collections

class RNPingPongPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // The module's constructor looks up its manager through Hilt, so the application must
        // already be set up for Hilt when this runs.
        return mutableListOf<NativeModule>(RNPingPongModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return Collections.emptyList()
    }

}
