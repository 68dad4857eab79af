/*
 * Robolectric tests that drive the screen share and window capture bridge methods from the JS side
 * and check what reaches the RTC engine, the emitted events and the posted notification. Where a
 * test needs a running service, it first joins voice chat. It then calls a bridge method with
 * js.ask or js.call and lets the ServiceRunner deliver the service intents queued by that call
 * before asserting. The JS side, the application and the runner are instance fields, so JUnit
 * builds them afresh for every test, and the engine is reset in the teardown.
 */
package com.norretia.cocalero.foregroundservice

import android.app.NotificationManager
import android.os.HandlerThread
import android.os.Looper
import com.norretia.cocalero.startApp
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.ScreenCaptureParameters
import io.agora.rtc2.video.AgoraVideoFrame
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenShareTest {
    private val js = startApp()
    private val app = js.app
    private val runner = ServiceRunner()

    /**
     * Runs after every test, so stopWindowCapture is also called in tests that never started
     * capture; the engine is reset last, after the runner has destroyed the service.
     */
    @After fun end() {
        js.call(fs, "stopWindowCapture")
        runner.destroy()
        freshEngine(app)
    }

    private fun join() {
        // Numbers go in as Doubles, as JS sends them.
        val config = mapOf("channel_name" to "room-8", "user_id" to 8.0, "token" to "t", "playback_volume" to 100.0, "recording_volume" to 100.0)
        // The join must resolve "call success" with a null message, and deliverAll then hands the
        // queued start intent to the service so it runs before any share call.
        assertEquals("call success" to null, js.ask(fs, "joinVoiceChat", config).run { value to message })
        runner.deliverAll()
    }

    /**
     * Pairs each screenShareEvent action with its error field, which is null when the event has
     * none.
     */
    private fun shareEvents() = js.eventsOf("screenShareEvent").map { it["action"] to it["error"] }

    @Test
    fun screenShareStartsAndStopsThroughTheService() {
        // Before joining, no service runs, so the request rejects with a code instead of
        // resolving.
        val early = js.ask(fs, "startScreenShare", mapOf<String, Any>())
        assertEquals("FAILED_TO_START_SCREEN_SHARE_SERVICE", early.code)
        join()
        val config = mapOf("width" to 640.0, "height" to 360.0, "frame_rate" to 15.0, "bitrate" to 800.0,
            "capture_audio" to true, "capture_audio_volume" to 50.0)
        assertEquals("SUCCESS_TO_START_SCREEN_SHARE_SERVICE", js.ask(fs, "startScreenShare", config).value)
        runner.deliverAll()
        assertEquals(listOf("ss_onStarted" to null), shareEvents())
        val capture = engineState<ScreenCaptureParameters>(app, "screenCapture")
        // The Double config values come back as Ints, e.g. 640.0 becomes width 640 and
        // capture_audio_volume 50.0 becomes a signal volume of 50.
        assertEquals(listOf(640, 360, 15, true, 50), capture.videoCaptureParameters.run { listOf(width, height, framerate) } +
            listOf(capture.captureAudio, capture.audioCaptureParameters.captureSignalVolume))
        assertEquals(800, engineState<VideoEncoderConfiguration>(app, "encoderConfiguration").bitrate)
        // The share notification carries a stop action whose pending intent targets
        // action_ss_stop.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0x5c5c)
        assertEquals("action_ss_stop", shadowOf(notification.actions[0].actionIntent).savedIntent.action)

        assertEquals("SUCCESS_TO_STOP_SCREEN_SHARE_SERVICE", js.ask(fs, "stopScreenShare").value)
        runner.deliverAll()
        assertEquals(listOf("ss_onStarted" to null, "ss_onStopped" to null), shareEvents())
        assertNull(engineState(app, "screenCapture"))
        assertEquals(listOf("enableLocalVideo" to mapOf("param_enabled" to false)),
            js.engineCalls().filter { it.first == "enableLocalVideo" }.takeLast(1))
    }

    @Test
    fun screenShareReportsEngineFailureAndBackground() {
        join()
        js.ask(fs, "startScreenShare", mapOf("width" to 640.0))
        runner.deliverAll()
        // A failed state for the primary screen source, raised straight on the engine's handler,
        // ends the share: reason 3 arrives in JS as 3.0 in an ss_onError, followed by
        // ss_onStopped.
        engineState<IRtcEngineEventHandler>(app, "handler").onLocalVideoStateChanged(
            Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_PRIMARY, Constants.LOCAL_VIDEO_STREAM_STATE_FAILED, 3)
        assertEquals(listOf("ss_onStarted" to null, "ss_onError" to 3.0, "ss_onStopped" to null), shareEvents())
        assertNull(engineState(app, "screenCapture"))

        // Starting while in the background reports ss_onError without an error value and leaves no
        // capture in place.
        inBackground {
            js.ask(fs, "startScreenShare", mapOf("width" to 640.0))
            runner.deliverAll()
        }
        assertEquals("ss_onError" to null, shareEvents().last())
        assertNull(engineState(app, "screenCapture"))
    }

    /**
     * single throws unless exactly one live thread has that name, so this fails when capture was
     * never started or an old capture thread is still alive.
     */
    private fun captureLooper() = Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
        .single { it.name == "WindowCaptureThread" && it.isAlive }.looper

    /** Lets the capture thread copy the window n times (24 fps). */
    private fun frames(n: Int) = repeat(n) {
        // Each round advances the main looper's clock by 42 ms and then drains the capture
        // thread's looper, giving it one chance per round to copy the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(42))
        shadowOf(captureLooper()).idle()
    }

    @Test
    fun windowCaptureFramesReachTheEngineWhileShared() {
        join()
        js.call(fs, "startWindowCapture")
        frames(2)
        // Capturing alone pushes nothing to the engine until startWindowShare.
        assertNull(engineState(app, "lastPushedFrame"))
        js.call(fs, "startWindowShare")
        frames(2)
        val size = engineState<VideoEncoderConfiguration>(app, "encoderConfiguration").dimensions
        val frame = engineState<AgoraVideoFrame>(app, "lastPushedFrame")
        // The pushed frame matches the encoder size: the stride equals the width and the buffer
        // holds 4 bytes per pixel, so 480 by 704 gives 1351680 bytes.
        assertEquals(listOf(4, size.width, size.height, size.width * size.height * 4),
            listOf(frame.format, frame.stride, frame.height, frame.buf.size))
        assertEquals(480 to 704, size.width to size.height) // Robolectric's 320x470 window fitted into 480x840

        js.call(fs, "stopWindowShare")
        assertEquals(listOf("muteLocalVideoStream" to mapOf("param_muted" to true), "enableLocalVideo" to mapOf("param_enabled" to false)),
            js.engineCalls().takeLast(2))
        frames(2)
        // assertSame checks identity: after stopWindowShare, further frames must not replace the
        // last pushed frame.
        assertSame(frame, engineState(app, "lastPushedFrame"))

        js.call(fs, "stopWindowCapture")
        val calls = js.engineCalls().size
        // With capture stopped, startWindowShare makes no engine call at all.
        js.call(fs, "startWindowShare")
        assertEquals(calls, js.engineCalls().size)
    }

    @Test
    fun windowRecordingStopsAtThePersistentSurface() {
        // Recording needs a running capture; without one it rejects with "not started".
        assertEquals("error" to "not started", js.ask(fs, "startWindowRecord").run { code to message })
        js.call(fs, "startWindowCapture")
        // Robolectric has no MediaCodec.createPersistentInputSurface: its native stub returns null
        val e = assertThrows(NullPointerException::class.java) { js.ask(fs, "startWindowRecord") }
        // The exception escapes ask instead of rejecting the promise, and finishWindowRecord still
        // resolves afterwards; none of these calls emits a recorder_event.
        assertEquals("createPersistentInputSurface(...) must not be null", e.message)
        assertEquals("call success", js.ask(fs, "finishWindowRecord").value)
        js.call(fs, "cancelWindowRecord")
        assertEquals(emptyList<Any>(), js.eventsOf("recorder_event"))
    }
}
