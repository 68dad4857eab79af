/*
 * Registers VideoProcessorModule with React Native as this package's only native module and
 * contributes no view managers.
 */
package com.norretia.cocalero.react_native_bridge.video_processor

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

class VideoProcessorPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // A new module instance is created for each ReactApplicationContext passed in.
        return mutableListOf<NativeModule>(VideoProcessorModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        // The list is empty because this package adds no native UI components.
        return Collections.emptyList()
    }
}
