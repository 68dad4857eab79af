/*
 * Registers TtsModule as this package's only native module and supplies no view managers, so the
 * text-to-speech bridge adds no native UI components.
 */
package com.norretia.cocalero.react_native_bridge.tts

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

internal class TtsPackage : ReactPackage {
    /**
     * Each call builds a new TtsModule, which holds its own engine and state.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(
            TtsModule(reactContext)
        )

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> =
        Collections.emptyList()
}
