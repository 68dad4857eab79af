/*
 * Robolectric tests for native modules that the JS side reaches by name: device info constants,
 * vibration, app lifecycle, ping and pong with the foreground service, the work timer and text to
 * speech. Each test calls a module through js.call or js.ask and checks the outcome through
 * Robolectric shadows, events sent to JS, or fields read by reflection. The JS side is created
 * lazily on first use, so missedPongsStopTheForegroundService builds its service before the app
 * starts. workTimerPlaysSoundsAndEnds swaps the RxJava computation scheduler for a test clock and
 * restores it in finally.
 */
package com.norretia.cocalero.react_native_bridge

import android.content.Intent
import android.media.SoundPool
import android.os.Build
import android.os.Looper
import android.os.VibrationEffect
import android.os.vibrator.PrebakedSegment
import android.os.vibrator.StepSegment
import android.os.vibrator.VibrationEffectSegment
import android.speech.tts.TextToSpeech
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.norretia.cocalero.R
import com.norretia.cocalero.foregroundservice.Actions
import com.norretia.cocalero.foregroundservice.ForegroundService
import com.norretia.cocalero.react_native_bridge.rn_pingpong.AppKilledBusEvent
import com.norretia.cocalero.startApp
import com.norretia.cocalero.utils.PingPong
import com.norretia.cocalero.utils.RxBus
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.time.Duration
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowVibrator
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DeviceBridgesTest {
    private val js by lazy { startApp() }
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun deviceInfoConstantsAndTabletFlag() {
        // The module is looked up by its registered JS name and its constants are read directly.
        val info = js.context.nativeModules["CocaleroDeviceInfo"] as ReactContextBaseJavaModule
        assertEquals(
            mapOf(
                "packageName" to "com.norretia.cocalero", "version" to "1.0.0", "versionCode" to "1",
                "uniqueId" to "android-id-1", "systemVersion" to Build.VERSION.RELEASE, "apiLevel" to 35,
                "hasGms" to false, "hasHms" to false, "isTablet" to false
            ), info.constants
        )
        // Qualifiers with a leading plus are added to the current ones, so the television check
        // runs with sw600dp still set, and it must still report no tablet.
        RuntimeEnvironment.setQualifiers("+sw600dp")
        assertEquals(true, info.constants["isTablet"])
        RuntimeEnvironment.setQualifiers("+television")
        assertEquals(false, info.constants["isTablet"])
    }

    /**
     * Read after each call; the assertions expect it to hold only the segments of the latest
     * vibration.
     */
    private val segments get() = ReflectionHelpers.getStaticField<List<VibrationEffectSegment>>(ShadowVibrator::class.java, "vibrationEffectSegments")
    private val steps get() = segments.map { (it as StepSegment).let { s -> s.duration to s.amplitude } }

    @Test
    fun vibratorPlaysOneShotsPatternsAndPresets() {
        js.call("Vibrator", "vibrate", 200.0, 128.0)
        // The amplitude 128 out of 255 becomes a step of about 0.502.
        assertEquals(listOf(200L to 128 / 255f), steps)
        js.call("Vibrator", "vibrateDefault", 80.0)
        assertEquals(listOf(80L to VibrationEffect.DEFAULT_AMPLITUDE.toFloat()), steps)
        js.call("Vibrator", "vibrateArray", listOf(0.0, 100.0, 50.0, 100.0), listOf(0.0, 255.0, 0.0, 255.0))
        // The zero-length first segment is filtered out, leaving the durations 100, 50 and 100.
        assertEquals(listOf(100L, 50L, 100L), segments.map { it.duration }.filter { it > 0 })
        // Neither a zero amplitude nor timings and amplitudes of different lengths start a
        // vibration, so the segments still hold the earlier pattern.
        js.call("Vibrator", "vibrate", 300.0, 0.0)
        js.call("Vibrator", "vibrateArray", listOf(10.0, 20.0), listOf(255.0))
        assertEquals(listOf(100L, 50L, 100L), segments.map { it.duration }.filter { it > 0 })

        // Each preset gives one prebaked segment with the platform effect id; the unknown name
        // boom is expected to give id 0.
        mapOf(
            "click" to VibrationEffect.EFFECT_CLICK, "double_click" to VibrationEffect.EFFECT_DOUBLE_CLICK,
            "tick" to VibrationEffect.EFFECT_TICK, "heavy_click" to VibrationEffect.EFFECT_HEAVY_CLICK, "boom" to 0
        ).forEach { (preset, effect) ->
            js.call("Vibrator", "vibratePreset", preset)
            assertEquals(preset, listOf(effect), segments.map { (it as PrebakedSegment).effectId })
        }
    }

    @Test
    fun appLifecycleFollowsBackgroundAndForeground() {
        assertEquals(true, js.ask("AppLifecycleModule", "isForeground").value)
        val stops = js.ask("AppLifecycleModule", "getStopCount").value as Int
        js.activity.pause().stop()
        // The stop is checked only after a second of looper time; it must leave the app in the
        // background and add exactly one to the stop count.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(false, js.ask("AppLifecycleModule", "isForeground").value)
        assertEquals(stops + 1, js.ask("AppLifecycleModule", "getStopCount").value)
        js.activity.start().resume()
        looper.idle()
        assertEquals(true, js.ask("AppLifecycleModule", "isForeground").value)
        assertEquals(listOf("appLifecycle_onStopped", "appLifecycle_onStarted"), js.eventsOf("appLifecycleEvent").map { it["action"] })

        val startup = js.ask("AppLifecycleModule", "getTimeSinceStartup")
        // The message is used as the assertion text, so a rejection shows its reason.
        assertTrue("${startup.message}", (startup.value as Int) >= 0)
        // A second call is rejected with this message.
        assertEquals("must call only once and after beginStartup", js.ask("AppLifecycleModule", "getTimeSinceStartup").message)
    }

    @Test
    fun missedPongsStopTheForegroundService() {
        // The service is built and started directly from an FS.START intent; js is created only
        // after that, on its first use.
        val service = Robolectric.buildService(ForegroundService::class.java, Intent(Actions.FS.START)).create().startCommand(0, 1).get()
        js.answerPings = false
        val answering = AtomicInteger(3)
        val missed = AtomicInteger()
        val killedAtMiss = LinkedBlockingQueue<Int>()
        // Each app killed event records how many pings had gone unanswered at that moment.
        val killed = RxBus.singleEvent<AppKilledBusEvent>().subscribe { killedAtMiss.add(missed.get()) }
        js.context.addDeviceEventListener { event, _ ->
            if (event == "EVENT_RN_PING_PONG") {
                // The first three pings are answered with pong; every later one is counted as
                // missed.
                if (answering.getAndDecrement() > 0) js.call("RNPingPong", "pong") else missed.incrementAndGet()
            }
        }
        var at: Int?
        do at = killedAtMiss.poll(30, TimeUnit.SECONDS) while (at != null && at != 5)
        killed.dispose()
        assertEquals(5, at)
        // Only PING actions reach JS.
        assertEquals(setOf("PING"), js.eventsOf("EVENT_RN_PING_PONG").map { it["action"] }.toSet())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue("fs_finished" in js.eventsOf("foregroundService").map { it["action"] })

        // a pong in the last wait before the limit, and one after the stop, neither blocks nor throws
        val pingPong = PingPong()
        runBlocking {
            // The pong lands at 150 ms, after the first 100 ms interval, and start with a retry
            // limit of 1 must still return inside the 5 second timeout.
            withTimeout(5_000) {
                launch { delay(150); pingPong.pong() }
                pingPong.start({}, {}, pingInterval = 100, retryLimit = 1)
            }
            pingPong.pong()
        }
    }

    @Test
    fun workTimerPlaysSoundsAndEnds() {
        // TestScheduler replaces the computation scheduler so time moves only through
        // advanceTimeBy; the reset in finally gives later tests the real scheduler back.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            js.call("WorkTimerModule", "ready")
            // stopped before the sounds have loaded, the timer never ends
            js.call("WorkTimerModule", "startTimer", 1_000.0, 0.0, false)
            js.call("WorkTimerModule", "stopTimer")
            clock.advanceTimeBy(2, TimeUnit.SECONDS)
            assertEquals(0, js.eventsOf("native_workTimer").size)
            // Reflection reaches the SoundPool of the module's workTimer, and the shadow then
            // marks all three sounds as loaded.
            val manager = ReflectionHelpers.getField<Any>(js.context.nativeModules["WorkTimerModule"], "workTimer")
            val pool = shadowOf(ReflectionHelpers.getField<SoundPool>(manager, "soundPool"))
            listOf(R.raw.se_timer_start, R.raw.se_timer_end, R.raw.se_timer_countdown).forEach { pool.notifyResourceLoaded(it, true) }
            val played = { res: Int -> pool.getResourcePlaybacks(res).size }

            // Trace for 10500 ms with true as the last argument: the start sound plays at once and
            // five countdown sounds play by 10499 ms with no end yet. The last millisecond then
            // plays the end sound and sends onEnd.
            js.call("WorkTimerModule", "startTimer", 10_500.0, 0.0, true)
            assertEquals(1, played(R.raw.se_timer_start))
            clock.advanceTimeBy(10_499, TimeUnit.MILLISECONDS)
            assertEquals(5 to 0, played(R.raw.se_timer_countdown) to played(R.raw.se_timer_end))
            assertEquals(0, js.eventsOf("native_workTimer").size)
            clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
            assertEquals(1, played(R.raw.se_timer_end))
            assertEquals(listOf(mapOf("action" to "onEnd")), js.eventsOf("native_workTimer"))

            // With false, the start sound stays at one play. After 1500 ms one more countdown has
            // played, making six, and stopping then means nothing further plays or ends in the
            // next ten seconds.
            js.call("WorkTimerModule", "startTimer", 3_500.0, 1_000.0, false)
            clock.advanceTimeBy(1_500, TimeUnit.MILLISECONDS)
            assertEquals(6, played(R.raw.se_timer_countdown))
            js.call("WorkTimerModule", "stopTimer")
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            assertEquals(listOf(1, 6, 1, 1), listOf(played(R.raw.se_timer_start), played(R.raw.se_timer_countdown), played(R.raw.se_timer_end), js.eventsOf("native_workTimer").size))
            // After close, a zero-length timer plays no sound yet still sends a second onEnd.
            js.call("WorkTimerModule", "close")
            js.call("WorkTimerModule", "startTimer", 0.0, 0.0, true)
            assertEquals(listOf(1, 1, 2), listOf(played(R.raw.se_timer_start), played(R.raw.se_timer_end), js.eventsOf("native_workTimer").size))
        } finally {
            RxJavaPlugins.reset()
        }
    }

    private fun initTts(): ShadowTextToSpeech {
        // init creates the engine, and the init listener of the last created instance is then
        // invoked by hand with SUCCESS.
        js.call("TtsModule", "init")
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).also { it.onInitListener.onInit(TextToSpeech.SUCCESS) }
    }

    @Test
    fun ttsInitSpeaksAndReportsProgress() {
        // With US registered before init, init reports success true; without it, as in the next
        // test, success is false.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val tts = initTts()
        assertEquals(mapOf("action" to "onInitialized", "success" to true), js.eventsOf("ttsEvent").single())
        js.call("TtsModule", "setVolume", 0.5)
        // The volume is kept as a Float and later passed as KEY_PARAM_VOLUME with the spoken text.
        assertEquals(0.5f, js.call("TtsModule", "getVolume"))
        js.call("TtsModule", "speak", "Hello there", "u1")
        looper.idle()
        assertEquals("Hello there", tts.lastSpokenText)
        assertEquals(0.5f, ShadowTextToSpeech.getLastParams()!!.getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME))
        assertEquals(listOf("onInitialized", "onStart", "onDone"), js.eventsOf("ttsEvent").map { it["action"] })
        // Progress events carry the utterance id given to speak.
        assertEquals("u1", js.eventsOf("ttsEvent").last()["utteranceId"])

        js.call("TtsModule", "setLanguage", "ko-KR")
        assertEquals(Locale.KOREA, tts.currentLanguage)
        js.call("TtsModule", "stop")
        assertTrue(tts.isStopped)
        js.call("TtsModule", "recycle")
        assertTrue(tts.isShutdown)
        // After recycle, speak does nothing, so the last spoken text stays.
        js.call("TtsModule", "speak", "Gone", "u2")
        assertEquals("Hello there", tts.lastSpokenText)
    }

    @Test
    fun ttsShortensLongTextByLanguage() {
        val unsupported = initTts()
        assertEquals(false, js.eventsOf("ttsEvent").single()["success"])
        // Speaking after a failed init speaks nothing.
        js.call("TtsModule", "speak", "unsupported", null)
        assertNull(unsupported.lastSpokenText)
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        // A second init with US available gives a fresh instance that works.
        val tts = initTts()

        val english = "The quick brown fox jumps over the lazy dog and keeps running far away"
        js.call("TtsModule", "speak", english, null)
        // The English cut keeps 10 whole words, 47 characters, because adding keeps would pass 50.
        // The Korean cut below keeps 13 words, exactly 50 characters with spaces.
        assertEquals("The quick brown fox jumps over the lazy dog and", tts.lastSpokenText)
        js.call("TtsModule", "setLanguage", "ko-KR")
        js.call("TtsModule", "speak", "오늘은 날씨가 정말 좋아서 우리는 공원에 가서 산책을 하고 맛있는 점심을 먹었습니다 그리고 집에 돌아왔어요", null)
        assertEquals("오늘은 날씨가 정말 좋아서 우리는 공원에 가서 산책을 하고 맛있는 점심을 먹었습니다 그리고", tts.lastSpokenText)
        js.call("TtsModule", "setLanguage", "ja-JP")
        // Japanese keeps the 45 hiragana and drops everything from the first kanji on. French,
        // below, gets a plain 50-character cut in mid-word.
        js.call("TtsModule", "speak", "あ".repeat(45) + "漢字漢字漢字漢字" + "い".repeat(10), null)
        assertEquals("あ".repeat(45), tts.lastSpokenText)
        js.call("TtsModule", "setLanguage", "fr-FR")
        js.call("TtsModule", "speak", english, null)
        assertEquals(english.take(50), tts.lastSpokenText)
    }
}
