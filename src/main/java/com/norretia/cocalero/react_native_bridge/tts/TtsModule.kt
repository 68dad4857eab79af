/*
 * Wraps Android TextToSpeech for JavaScript. init creates the engine asynchronously, and onInit
 * then applies the chosen or device locale, installs progress callbacks and marks the module ready
 * before an onInitialized event reports the result. speak does nothing until then, and each
 * utterance is shortened to at most 50 characters, cutting at word boundaries for Japanese,
 * English and Korean. Start and done callbacks reach JavaScript as ttsEvent actions carrying the
 * utterance id. recycle shuts the engine down and drops it, so init must run again after it.
 */
package com.norretia.cocalero.react_native_bridge.tts

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.core.os.ConfigurationCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.Locale

@ReactModule(name = TtsModule.MODULE_NAME)
internal class TtsModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext), TextToSpeech.OnInitListener {

    private val eventEmitter: EventEmitter

    /**
     * Null until init and again after recycle.
     */
    private var tts: TextToSpeech? = null
    /**
     * Null means getLocale falls back to the device locale.
     */
    private var locale: Locale? = null
    private var volume = 1f
    /**
     * Set only by a successful onInit and cleared by recycle. It gates speak and immediate
     * language changes.
     */
    private var initialized = false

    private val tag = TtsModule::class.simpleName!!

    init {
        eventEmitter = EntryPointAccessors.fromApplication(
            reactContext.applicationContext ?: throw IllegalStateException(),
            TtsModuleEntryPoint::class.java
        ).eventEmitter
    }

    companion object {
        const val MODULE_NAME = "TtsModule"

        /**
         * A text over 50 characters is first cut to at most 60 (limit plus margin), then trimmed
         * word by word back to 50 or fewer.
         */
        const val MAX_TEXT_LENGTH = 50
        const val BUFFER_MARGIN = 10
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TtsModuleEntryPoint {
        val eventEmitter: EventEmitter
    }

    override fun getName() = MODULE_NAME

    @ReactMethod
    fun init() {
        if (initialized) {
            return
        }

        // Engine creation is asynchronous, and readiness arrives later through onInit on this
        // module. An engine from an earlier init is shut down first.
        tts?.shutdown()
        tts = TextToSpeech(reactContext, this)
    }

    @ReactMethod
    fun recycle() {
        // Stops speech first and shuts the engine down. Clearing initialized turns speak into a
        // no-op until init succeeds again.
        stop()

        initialized = false
        tts?.shutdown()
        tts = null
    }

    @ReactMethod
    fun speak(text: String, utteranceId: String?) {

        if (!initialized) {
            Logger.d(tag, "tts is not initialized")
            return
        }

        // Volume is read on each call, so setVolume only affects later utterances.
        val bundle = Bundle()
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume)

        // QUEUE_ADD appends to anything already queued instead of interrupting it.
        tts?.speak(
            createMessage(text),
            TextToSpeech.QUEUE_ADD,
            bundle,
            utteranceId
        )
    }

    /**
     * A blocking synchronous method, so JavaScript gets the value directly instead of through a
     * promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getVolume() = volume

    @ReactMethod
    fun setVolume(volume: Float) {
        this.volume = volume
    }

    @ReactMethod
    fun setLanguage(languageTag: String) {
        // Before init succeeds the locale is only stored, and onInit applies it later.
        locale = Locale.forLanguageTag(languageTag)

        if (initialized) {
            locale?.let { tts?.setLanguage(it) }
        }
    }

    @ReactMethod
    fun stop() {
        tts?.stop()
    }

    /**
     * Example: a 75-character text becomes substring(0, 60) and then goes to trimMessage. A
     * 55-character text stays 55 characters and is still trimmed. A 40-character text is returned
     * as is.
     */
    private fun createMessage(text: String): String {
        var msg = text
        if (msg.length > MAX_TEXT_LENGTH) {
            msg = msg.substring(0, if (msg.length > MAX_TEXT_LENGTH + BUFFER_MARGIN) MAX_TEXT_LENGTH + BUFFER_MARGIN else msg.length)
            msg = trimMessage(msg, getLocale())
        }
        return msg
    }

    private fun trimMessage(text: String, locale: Locale): String {
        val language = locale.language
        // Only the language code is compared, so both ja_JP and plain ja go through MorphUtil.
        val words = if (language == Locale.JAPAN.language)
            MorphUtil.tokenize(text)
        else if (language == Locale.ENGLISH.language || language == Locale.KOREAN.language) {
            text.split(" ", "\n").mapIndexed { i, word -> if (i == 0) word else " $word" }
        } else {
            // The input here is always 51 to 60 characters long, so taking the first 50 never goes
            // out of range.
            listOf(text.substring(0 until MAX_TEXT_LENGTH))
        }

        // Append words until the next one would exceed the limit
        var sentence = ""
        // Example: words of 20, 25 and 10 characters give 20, then 45, and the third would reach
        // 55, so the result is 45 characters. If the first word is over 50 characters, the result
        // is an empty string.
        for (word in words) {
            if (sentence.length + word.length > MAX_TEXT_LENGTH) {
                break
            }
            sentence += word
        }
        Logger.v(tag, "text length = ${sentence.length}")
        return sentence
    }

    /**
     * Reports the init result to JavaScript as onInitialized with a success flag.
     */
    private fun sendOnInitEvent(success: Boolean) {
        val eventData = Arguments.createMap()
        eventData.putBoolean("success", success)
        eventEmitter.sendEvent(
            TtsConstants.EMIT_EVENT_TTS,
            TtsConstants.EMIT_ACTION_TTS_ON_INITIALIZED,
            eventData
        )
    }

    private fun ttsInit() {
        // Registered only after a successful init. Each callback emits a ttsEvent with the
        // utterance id under the matching action.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                Logger.v(tag, "tts start $utteranceId")

                val eventData = Arguments.createMap()
                eventData.putString("utteranceId", utteranceId)
                eventEmitter.sendEvent(
                    TtsConstants.EMIT_EVENT_TTS,
                    TtsConstants.EMIT_ACTION_TTS_ON_START,
                    eventData
                )
            }

            override fun onDone(utteranceId: String) {
                Logger.v(tag, "tts done $utteranceId")

                val eventData = Arguments.createMap()
                eventData.putString("utteranceId", utteranceId)
                eventEmitter.sendEvent(
                    TtsConstants.EMIT_EVENT_TTS,
                    TtsConstants.EMIT_ACTION_TTS_ON_DONE,
                    eventData
                )
            }

            // Errors emit nothing, so JavaScript gets no done event for a failed utterance.
            override fun onError(utteranceId: String) {}
        })
    }

    /**
     * TextToSpeech.OnInitListener
     */
    override fun onInit(status: Int) {
        Logger.d(tag, "tts onInit : $status")
        // Success needs engine status SUCCESS and a setLanguage result showing the locale
        // available at language, country or variant level. A null or unsupported result leaves
        // initialized false and reports failure.
        val initResult = if (status == TextToSpeech.SUCCESS) {
            val setLanguageResult = tts?.setLanguage(getLocale())
            Logger.d(tag, "tts setLanguage : $setLanguageResult")
            if (setLanguageResult != null && setLanguageResult == TextToSpeech.LANG_AVAILABLE ||
                setLanguageResult != null && setLanguageResult == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                setLanguageResult != null && setLanguageResult == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                ttsInit()
                initialized = true
                Logger.d(tag, "on tts init success $status")
                true
            } else {
                Logger.d(tag, "on tts init error $status")
                false
            }
        } else {
            false
        }

        // This event fires on every onInit, whether it succeeded or failed.
        sendOnInitEvent(initResult)
    }

    /**
     * Uses the locale set through setLanguage first, then the first configuration locale, and
     * Locale.US when that list is empty.
     */
    private fun getLocale(): Locale =
        locale ?: if (ConfigurationCompat.getLocales(reactContext.resources.configuration).isEmpty) {
            Locale.US
        } else {
            ConfigurationCompat.getLocales(reactContext.resources.configuration)[0]!!
        }
}
