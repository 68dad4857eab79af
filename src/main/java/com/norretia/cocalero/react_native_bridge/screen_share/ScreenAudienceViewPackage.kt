/*
 * Registers the screen-preview module and its view manager together, so one package entry gives
 * JavaScript both the command module and the renderer view.
 */
package com.norretia.cocalero.react_native_bridge.screen_share

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

internal class ScreenAudienceViewPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) =
        mutableListOf(
            ScreenAudienceViewModule(reactContext)
        )

    override fun createViewManagers(reactContext: ReactApplicationContext) =
        mutableListOf(
            ScreenAudienceViewManager(reactContext)
        )

}
