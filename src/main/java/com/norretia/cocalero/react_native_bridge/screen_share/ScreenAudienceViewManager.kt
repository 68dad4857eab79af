/*
 * Makes an Agora renderer SurfaceView available to React Native as a native view and lets
 * JavaScript start a remote screen preview on it. The VoiceChatManager is taken once from the Hilt
 * application graph through the nested entry point. Each "startPreview" command carries a uid,
 * which is handed to that manager together with the view instance on the UI thread.
 */
package com.norretia.cocalero.react_native_bridge.screen_share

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
import io.agora.rtc2.RtcEngine

internal class ScreenAudienceViewManager(
    private val reactContext: ReactApplicationContext
) : SimpleViewManager<SurfaceView>() {

    private val tag = ScreenAudienceViewManager::class.simpleName!!

    private val voiceChatManager: VoiceChatManager

    init {
        // Construction fails with IllegalStateException when the application context is null.
        voiceChatManager = EntryPointAccessors.fromApplication(
            reactContext.applicationContext ?: throw IllegalStateException(),
            ScreenAudienceViewManagerEntryPoint::class.java
        )
            .voiceChatManager
    }

    companion object {
        const val MODULE_NAME = "ScreenAudienceView"
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScreenAudienceViewManagerEntryPoint {
        val voiceChatManager: VoiceChatManager
    }

    override fun getName() = MODULE_NAME

    /**
     * The renderer view is asserted non-null, so a null from the engine throws here.
     */
    override fun createViewInstance(reactContext: ThemedReactContext) = RtcEngine.CreateRendererView(reactContext)!!

    override fun getCommandsMap(): Map<String, Int> {
        return mapOf("startPreview" to 1)
    }

    override fun receiveCommand(
        view: SurfaceView,
        commandId: String?,
        args: ReadableArray?
    ) {
        when (commandId) {
            "startPreview" -> {
                // Without args the command is ignored.
                val uid = args?.getInt(0) ?: return
                // With no current activity the preview is skipped without any error.
                reactContext.currentActivity?.runOnUiThread {
                    voiceChatManager.startPreview(
                        view,
                        uid
                    )
                }
            }
        }
    }
}
