/*
 * Exposes a plain SurfaceView to React Native under the name ObserveGameView and forwards its
 * startPreview command to VoiceChatManager. ObserveGameViewPackage constructs this class directly,
 * so the manager is not injected. Instead it is pulled from the Hilt singleton graph through an
 * entry point when this class is built. The command reads an integer identity from its arguments
 * and starts the preview on the current activity's UI thread, handing over the very view the
 * command targeted.
 */
package com.norretia.cocalero.react_native_bridge.observe_game

import android.view.SurfaceView
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.norretia.cocalero.voice_chat.VoiceChatManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class ObserveGameViewManager(
    private val reactContext: ReactApplicationContext,
) : SimpleViewManager<SurfaceView>() {
    companion object {
        const val MODULE_NAME = "ObserveGameView"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    private val tag = ObserveGameViewManager::class.simpleName!!
    /**
     * Resolved once, at construction. A missing application context throws IllegalStateException,
     * so the manager cannot be created without one.
     */
    private val voiceChatManager = (reactContext.applicationContext ?: throw IllegalStateException()).let {
        EntryPointAccessors.fromApplication(
            it,
            ObserveGameViewManagerEntryPoint::class.java
        ).voiceChatManager
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ObserveGameViewManagerEntryPoint {
        val voiceChatManager: VoiceChatManager
    }

    override fun createViewInstance(reactContext: ThemedReactContext): SurfaceView {
        return SurfaceView(reactContext)
    }

    /**
     * startPreview is the only command exposed to JavaScript.
     */
    override fun getCommandsMap(): Map<String, Int> {
        return mapOf(
            "startPreview" to 1
        )
    }

    override fun receiveCommand(
        view: SurfaceView,
        commandId: String?,
        args: ReadableArray?
    ) {
        if (commandId == "startPreview") {
            // A null argument array drops the command. Otherwise index 0 must hold the integer
            // identity.
            if (args == null) return
            val identityId = args.getInt(0)

            // スレッド保証のため
            reactContext.currentActivity?.runOnUiThread {
                // Runs only while an activity is attached. With no current activity the command is
                // silently ignored.
                voiceChatManager.startPreview(view, identityId)
            }
        }
    }
}
