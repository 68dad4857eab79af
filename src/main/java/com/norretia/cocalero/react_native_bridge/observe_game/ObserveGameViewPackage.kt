/*
 * Registers ObserveGameViewModule and ObserveGameViewManager with React Native, creating a fresh
 * instance of each for the given ReactApplicationContext. Each instance resolves VoiceChatManager
 * itself when it is constructed.
 */
package com.norretia.cocalero.react_native_bridge.observe_game

import androidx.annotation.Keep
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

@Keep
class ObserveGameViewPackage : ReactPackage {

    // モジュール登録
    override fun createNativeModules(
        reactContext: ReactApplicationContext
    ) = mutableListOf(
        ObserveGameViewModule(reactContext)
    )

    // ビューマネージャ登録
    override fun createViewManagers(
        reactContext: ReactApplicationContext
    ) = mutableListOf(
        ObserveGameViewManager(reactContext)
    )
}
