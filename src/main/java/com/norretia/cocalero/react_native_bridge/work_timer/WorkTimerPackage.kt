/*
 * Registers WorkTimerModule with React Native, with one native module and no view managers.
 */
package com.norretia.cocalero.react_native_bridge.work_timer

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

class WorkTimerPackage : ReactPackage {

    override fun createNativeModules(
        reactContext: ReactApplicationContext,
    ): List<NativeModule> {
        // Each call builds a new module, and with it a new WorkTimerManager and SoundPool.
        return mutableListOf(
            WorkTimerModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> = Collections.emptyList()

}
