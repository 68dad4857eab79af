/*
 * Native module ObserveGameViewModule that lets JavaScript stop the preview started through
 * ObserveGameView, or call openPreviewAcceptance. Both calls delegate to VoiceChatManager, which
 * is looked up through a Hilt singleton entry point rather than injected. The module keeps no
 * state beyond that reference.
 */
package com.norretia.cocalero.react_native_bridge.observe_game

import androidx.annotation.Keep
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.norretia.cocalero.voice_chat.VoiceChatManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@ReactModule(name = ObserveGameViewModule.MODULE_NAME)
@Keep
class ObserveGameViewModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val MODULE_NAME = "ObserveGameViewModule"
        const val COMMAND_START_PREVIEW = "startPreview"
    }


    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ObserveGameViewModuleEntryPoint {
        val voiceChatManager: VoiceChatManager
    }


    /**
     * Looked up when the module is constructed. A missing application context throws
     * IllegalStateException, so no module instance exists without one.
     */
    private val voiceChatManager = (reactContext.applicationContext ?: throw IllegalStateException()).let {
        EntryPointAccessors.fromApplication(
            it,
            ObserveGameViewModuleEntryPoint::class.java
        ).voiceChatManager
    }

    override fun getName() = MODULE_NAME


    /**
     * Takes no arguments and returns nothing to JavaScript. It is the counterpart of the
     * startPreview command in ObserveGameViewManager.
     */
    @ReactMethod
    fun stopPreview() {
        voiceChatManager.stopPreview()
    }

    @ReactMethod
    fun openPreviewAcceptance() {
        voiceChatManager.openPreviewAcceptance()
    }
}
