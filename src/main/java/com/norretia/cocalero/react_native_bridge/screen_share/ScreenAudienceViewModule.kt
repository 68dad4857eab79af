/*
 * Gives JavaScript direct control over the screen preview that the view manager starts, to stop it
 * or to open preview acceptance. Both calls go straight to a VoiceChatManager taken from Hilt when
 * the module is built.
 */
package com.norretia.cocalero.react_native_bridge.screen_share

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.norretia.cocalero.voice_chat.VoiceChatManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@ReactModule(name = ScreenAudienceViewModule.MODULE_NAME)
internal class ScreenAudienceViewModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    private val voiceChatManager: VoiceChatManager

    init {
        // Construction fails with IllegalStateException when the application context is null.
        voiceChatManager = EntryPointAccessors.fromApplication(
            reactContext.applicationContext ?: throw IllegalStateException(),
            ScreenAudienceViewModuleEntryPoint::class.java
        ).voiceChatManager
    }

    companion object {
        const val MODULE_NAME = "ScreenAudienceViewModule"
        const val COMMAND_START_PREVIEW = "startPreview"
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScreenAudienceViewModuleEntryPoint {
        val voiceChatManager: VoiceChatManager
    }

    override fun getName() = MODULE_NAME

    @ReactMethod
    fun stopPreview() {
        // Runs on the React Native module thread. Unlike startPreview in the view manager, it is
        // not moved onto the UI thread.
        voiceChatManager.stopPreview()
    }

    @ReactMethod
    fun openPreviewAcceptance() {
        voiceChatManager.openPreviewAcceptance()
    }
}
