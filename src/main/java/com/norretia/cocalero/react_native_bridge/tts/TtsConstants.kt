/*
 * Event name and action keys that TtsModule sends to JavaScript through the event emitter.
 */
package com.norretia.cocalero.react_native_bridge.tts

object TtsConstants {
    const val EMIT_EVENT_TTS = "ttsEvent"

    const val EMIT_ACTION_TTS_ON_INITIALIZED = "onInitialized"
    const val EMIT_ACTION_TTS_ON_START = "onStart"
    const val EMIT_ACTION_TTS_ON_DONE = "onDone"
}
