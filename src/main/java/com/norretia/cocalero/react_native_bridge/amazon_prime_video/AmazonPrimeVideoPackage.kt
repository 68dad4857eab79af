/*
 * Registers AmazonPrimeVideoModule with React Native; a host application adds this package to its
 * package list so that JavaScript can reach the module by its REACT_NAME.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class AmazonPrimeVideoPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(AmazonPrimeVideoModule(reactContext))
        return modules
    }

    override fun createViewManagers(
        reactContext: ReactApplicationContext
    ): List<ViewManager<View, ReactShadowNode<*>>> {
        // Supplies no native views, only the module.
        return emptyList()
    }
}
