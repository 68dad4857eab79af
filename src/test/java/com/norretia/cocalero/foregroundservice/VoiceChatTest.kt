/*
 * Robolectric tests for the voice chat bridge, where each call goes from the JS side through the
 * bridge to the RTC engine and the ForegroundService. The tests check the engine's recorded state,
 * the VoiceChatEvent and foregroundService events sent to JS, the RxBus events and the service
 * notification. Calls that need the service queue intents, which run only when the ServiceRunner
 * delivers them, so tests deliver the expected action after such a call. Notification buttons are
 * tapped by sending their pending intents, which are delivered the same way. A fresh JS side
 * starts before each test with its startup events cleared; afterwards the runner destroys the
 * service, the engine is reset and the bus subscription is dropped.
 */
package com.norretia.cocalero.foregroundservice

import android.app.Notification
import android.app.NotificationManager
import android.media.SoundPool
import androidx.core.app.NotificationCompat
import com.norretia.cocalero.JsSide
import com.norretia.cocalero.react_native_bridge.rn_pingpong.AppKilledBusEvent
import com.norretia.cocalero.startApp
import com.norretia.cocalero.utils.BusEvent
import com.norretia.cocalero.utils.RxBus
import com.norretia.cocalero.voice_chat.VCEvent
import com.welvonex.cocalerovoicechat.agora.AgoraVoiceEffect
import com.welvonex.cocalerovoicechat.agora.EffectAgora
import com.welvonex.cocalerovoicechat.agora.NoiseCancellingMode
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField

@RunWith(RobolectricTestRunner::class)
class VoiceChatTest {
    /**
     * The five keys every join needs; badConfigRejectsWithParameterError removes or nulls each in
     * turn. Numbers are Doubles because JS numbers arrive that way.
     */
    private val config = mapOf(
        "channel_name" to "room1", "user_id" to 11.0, "token" to "tk", "playback_volume" to 60.0, "recording_volume" to 70.0
    )
    private lateinit var js: JsSide
    /**
     * Getters rather than stored values, because js is only assigned in setUp.
     */
    private val app get() = js.app
    private val vcm get() = app.voiceChatManager
    /**
     * A copy-on-write list, so the bus subscriber can append while an assertion iterates over it.
     */
    private val bus = CopyOnWriteArrayList<BusEvent>()
    private val subscriptions = CompositeDisposable()
    private val runner = ServiceRunner()

    @Before
    fun setUp() {
        js = startApp()
        js.events.clear()
        // RxBus is reached statically, so the subscription is tracked and cleared in tearDown;
        // otherwise it would keep collecting into a finished test's list.
        RxBus.toObservable().subscribe { bus.add(it) }.addTo(subscriptions)
    }

    @After
    fun tearDown() {
        runner.destroy()
        freshEngine(app)
        subscriptions.clear()
    }

    /**
     * Volume indications are dropped so the asserted sequences do not depend on how many of them
     * arrived.
     */
    private fun vc() = js.eventsOf("VoiceChatEvent").map { it["action"] }.filter { it != "onAudioVolumeIndication" }
    /**
     * last throws if no event has that action, which fails the test.
     */
    private fun vc(action: String) = js.eventsOf("VoiceChatEvent").last { it["action"] == action }
    private fun fsFinished() = js.eventsOf("foregroundService").count { it["action"] == "fs_finished" }
    private val nm get() = app.getSystemService(NotificationManager::class.java)!!
    private fun note(): Notification? = shadowOf(nm).getNotification(1234)
    private fun title() = note()!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    /**
     * orEmpty turns a notification without actions into an empty list, as in the lobby case.
     */
    private fun buttons() = note()!!.actions.orEmpty().map { it.title.toString() }

    /**
     * Sending the pending intent only queues the action; the caller must deliver it through the
     * runner before its effect shows.
     */
    private fun tap(button: String) {
        note()!!.actions.first { it.title == button }.actionIntent.send()
    }

    /**
     * Returns the service started by the FS.START intent so tests can check whether it stopped
     * itself.
     */
    private fun join(cfg: Map<String, Any?> = config): ForegroundService {
        assertEquals("call success", js.ask(fs, "joinVoiceChat", cfg).value)
        return runner.deliver(Actions.FS.START)
    }

    /** Another user (uid 22) joins the channel and leaves again. */
    private fun peerJoins() {
        // A second engine with an empty handler joins room1 as broadcaster with uid 22 and leaves
        // straight away; the tests then read the events reported by the app's own engine.
        val peer = RtcEngine.create(app, "peer", object : IRtcEngineEventHandler() {})
        peer.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        peer.joinChannel("", "room1", 22, ChannelMediaOptions())
        peer.leaveChannel()
    }

    @Test
    fun joinStartsServiceAndLeaveStopsIt() {
        // audio_profile 4.0 reaches the engine as profile 4, and the noise cancelling flag sets
        // the ains_mode parameter to the AI mode value.
        val service = join(config + ("audio_profile" to 4.0) + ("is_noise_cancelling_enabled" to true))
        assertEquals(
            listOf("onConnectionStateChanged", "onConnectionStateChanged", "onConnected", "onAdjustOwnPlaybackVolume",
                "onAdjustOwnRecordingVolume", "onAudioRouteChanged", "onLocalAudioStateChanged"), vc()
        )
        assertTrue(vc("onConnected")["config"].toString().contains("\"channel_name\":\"room1\""))
        assertEquals(listOf("room1", 11, 4, 0, 60, 70, true), listOf("channel", "uid", "audioProfile", "audioScenario",
            "playbackVolume", "recordingVolume", "localAudioEnabled").map { engineState<Any>(app, it) })
        assertEquals(NoiseCancellingMode.AI.value, engineState<Map<String, Any>>(app, "parameters")["che.audio.ains_mode"])
        // getConnectionState resolves 3 while joined and 1 after leaving.
        assertEquals(3, js.ask(fs, "getConnectionState").value)
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("connection").importance)
        assertEquals("connection", note()!!.channelId)
        assertEquals(NotificationCompat.PRIORITY_MAX, note()!!.priority)
        assertEquals("Talking", title())
        assertEquals(listOf("Disconnect"), buttons())

        js.events.clear()
        // Leaving without is_rejoin emits onDisconnected, then fs_finished, then the connection
        // state change; the service then stops itself and removes its notification.
        assertEquals("call success", js.ask(fs, "leaveVoiceChat", null).value)
        assertEquals(
            listOf("VoiceChatEvent" to "onDisconnected", "foregroundService" to "fs_finished", "VoiceChatEvent" to "onConnectionStateChanged"),
            js.events.filter { it.first != "firebaseAnalytics" }.map { it.first to it.second["action"] }
                .filter { it.second != "onAudioVolumeIndication" }
        )
        assertEquals(1, js.ask(fs, "getConnectionState").value)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(note())
    }

    @Test
    fun badConfigRejectsWithParameterError() {
        for (key in listOf("channel_name", "user_id", "token", "playback_volume", "recording_volume")) {
            // Each key is tried both absent and present with a null value, ten asks in total; the
            // key is the assertion message, so a failure names it.
            for (bad in listOf(config - key, config + (key to null))) {
                val p = js.ask(fs, "joinVoiceChat", bad)
                assertEquals(key, "error" to "Parameter error", p.code to p.message)
            }
        }
        // A rejected join starts no service and emits no event.
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(js.eventsOf("VoiceChatEvent").isEmpty())
    }

    @Test
    fun muteFromJsAndFromNotification() {
        val service = join()
        // The update resolves with a null value; showMuteAction adds a Mute button next to
        // Disconnect, and its label flips to Unmute while muted.
        assertNull(js.ask(fs, "updateNotification", mapOf("showMuteAction" to true)).value)
        assertEquals(listOf("Disconnect", "Mute"), buttons())
        // A mute from JS reaches the engine at once, without a delivered intent.
        assertEquals("call success", js.ask(fs, "mute").value)
        assertEquals(true, js.ask(fs, "isMuted").value)
        assertEquals(true, engineState(app, "localAudioMuted"))
        assertEquals(listOf("Disconnect", "Unmute"), buttons())
        tap("Unmute")
        runner.deliver(Actions.VC.UN_MUTE)
        assertEquals(false, js.ask(fs, "isMuted").value)
        assertEquals(false, engineState(app, "localAudioMuted"))
        tap("Mute")
        runner.deliver(Actions.VC.MUTE)
        assertEquals(true, engineState(app, "localAudioMuted"))
        // An unMute from JS, unlike mute, takes effect in the engine only once the FS.UPDATE
        // intent is delivered.
        assertEquals("call success", js.ask(fs, "unMute").value)
        runner.deliver(Actions.FS.UPDATE)
        assertEquals(false, engineState(app, "localAudioMuted"))
        assertEquals(listOf("onMuted", "onUnMuted", "onMuted", "onUnMuted"), vc().filter { it == "onMuted" || it == "onUnMuted" })

        // The Double uid 7.0 is stored as the Int 7.
        js.call(fs, "muteRemoteAudioStream", 7.0, true)
        assertTrue(7 in engineState<Set<Int>>(app, "mutedRemoteAudio"))
        js.call(fs, "setEnableLocalAudio", false)
        assertEquals(false, engineState(app, "localAudioEnabled"))
        // Disabling local audio reports local audio state 0 to JS.
        assertEquals(0.0, vc("onLocalAudioStateChanged")["state"])
        tap("Disconnect")
        runner.deliver(Actions.VC.LEAVE)
        assertEquals(1, fsFinished())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun volumesReachEngineAndJoinVolumesReturnOnRejoin() {
        val service = join()
        js.call(fs, "adjustOwnPlaybackVolume", 50.0)
        js.call(fs, "adjustOwnRecordingVolume", 80.0)
        js.call(fs, "adjustUserPlaybackSignalVolume", 7.0, 30.0)
        // The batch form takes a JSON array of uid and volume objects, and a volume of 0 is stored
        // like any other. The unparsable string that follows is ignored without throwing or
        // changing the map.
        js.call(fs, "adjustUserPlaybackSignalVolumes", """[{"uid":8,"volume":40},{"uid":9,"volume":0}]""")
        js.call(fs, "adjustUserPlaybackSignalVolumes", "not json")
        assertEquals(50 to 80, engineState<Int>(app, "playbackVolume") to engineState<Int>(app, "recordingVolume"))
        assertEquals(mapOf(7 to 30, 8 to 40, 9 to 0), engineState<Map<Int, Int>>(app, "userPlaybackVolumes").filterKeys { it in 7..9 })
        assertEquals(50.0 to 80.0, vc("onAdjustOwnPlaybackVolume")["volume"] to vc("onAdjustOwnRecordingVolume")["volume"])
        // leaving to rejoin keeps the service; the join config's volumes are applied again
        assertEquals("call success", js.ask(fs, "leaveVoiceChat", mapOf("is_rejoin" to true)).value)
        // A rejoin queues FS.UPDATE instead of FS.START and sends no fs_finished, and the volumes
        // go from 50 and 80 back to the config's 60 and 70.
        assertEquals("call success", js.ask(fs, "joinVoiceChat", config + ("is_rejoin" to true)).value)
        runner.deliver(Actions.FS.UPDATE)
        assertEquals(0, fsFinished())
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertEquals(60 to 70, engineState<Int>(app, "playbackVolume") to engineState<Int>(app, "recordingVolume"))
    }

    @Test
    fun voiceEffectsReachEngine() {
        // No join is needed: each effect key sets pitch, equalization and reverb from
        // AgoraVoiceEffect's data, with the band and reverb lists compared as maps keyed by
        // frequency and reverb key.
        for (effect in EffectAgora.values()) {
            js.call(fs, "setVoiceEffect", effect.key)
            val data = AgoraVoiceEffect.getData(effect)!!
            assertEquals(effect.key, data.pitch, engineState<Double>(app, "voicePitch"), 0.0)
            assertEquals(data.equalization.associate { it.bandFrequency to it.bandGain }, engineState<Map<*, *>>(app, "equalization"))
            assertEquals(data.reverb.associate { it.reverbKey to it.value }, engineState<Map<*, *>>(app, "reverb"))
        }
        // The event list must hold exactly one onVoiceEffectChanged per enum value, in order, so
        // this call must emit nothing.
        js.call(fs, "setVoiceEffect", "robot")
        assertEquals(EffectAgora.values().map { "onVoiceEffectChanged" to it.key },
            js.eventsOf("VoiceChatEvent").map { it["action"] to it["type"] })
    }

    @Test
    fun karaokeAndBackgroundMusic() {
        join()
        js.call(fs, "playKaraoke", "https://media.test/song.mp3", 1500.0)
        js.call(fs, "pauseKaraoke")
        js.call(fs, "resumeKaraoke")
        js.call(fs, "adjustKaraokePlayoutVolume", 30.0)
        js.call(fs, "adjustKaraokePublishVolume", 20.0)
        // The last adjust calls win: 30 and 20 are the mixing volumes the engine holds.
        assertEquals(listOf("https://media.test/song.mp3", 30, 20),
            listOf("mixingFile", "mixingPlayoutVolume", "mixingPublishVolume").map { engineState<Any>(app, it) })
        // muting while music plays keeps the stream for the music and silences the microphone
        js.ask(fs, "mute")
        assertEquals(false to 0, engineState<Boolean>(app, "localAudioMuted") to engineState<Int>(app, "recordingVolume"))
        // Trace: the 75 set while muted during karaoke is held back, keeping the recording volume
        // at 0. Stopping the music then applies the real mute and restores 75.
        js.call(fs, "adjustOwnRecordingVolume", 75.0)
        assertEquals(false to 0, engineState<Boolean>(app, "localAudioMuted") to engineState<Int>(app, "recordingVolume"))
        js.call(fs, "stopKaraoke")
        assertEquals(true to 75, engineState<Boolean>(app, "localAudioMuted") to engineState<Int>(app, "recordingVolume"))
        js.ask(fs, "unMute")
        js.call(fs, "playBackgroundMusic", "https://media.test/bgm.mp3", 0.0)
        js.call(fs, "pauseBackgroundMusic")
        js.call(fs, "resumeBackgroundMusic")
        js.call(fs, "adjustBackgroundMusicPlayoutVolume", 35.0)
        js.call(fs, "adjustBackgroundMusicPublishVolume", 25.0)
        js.call(fs, "stopBackgroundMusic")
        // Background music writes the same mixing fields, so after its stop they show the bgm file
        // with 35 and 25.
        assertEquals(listOf("https://media.test/bgm.mp3", 35, 25),
            listOf("mixingFile", "mixingPlayoutVolume", "mixingPublishVolume").map { engineState<Any>(app, it) })
        val mixing = listOf(710.0 to 720.0, 711.0 to 725.0, 710.0 to 726.0, 713.0 to 724.0)
        // Karaoke and background music go through the same play, pause, resume and stop sequence,
        // and each must produce the same four state and reason pairs, so the list is those four
        // pairs twice.
        assertEquals(mixing + mixing, js.eventsOf("VoiceChatEvent")
            .filter { it["action"] == "onAudioMixingStateChanged" }.map { it["state"] to it["reason"] })
    }

    @Test
    fun engineEventsReachJsAndBus() {
        join()
        peerJoins()
        // JS receives numbers as Doubles while the bus events carry Ints, e.g. uid 22.0 against 22
        // and routing 3.0 against the speakerphone constant.
        assertEquals(mapOf("uid" to 22.0, "elapsed" to 0.0, "action" to "onUserJoined"), vc("onUserJoined"))
        assertTrue(js.eventsOf("VoiceChatEvent").any { it["speakers"].toString().contains("{\"uid\":22,") })
        assertEquals(3.0, vc("onAudioRouteChanged")["routing"])
        assertEquals(1.0, vc("onLocalAudioStateChanged")["state"])
        // The connection states 2 and then 3 arrive in the same order in JS and on the bus.
        assertEquals(listOf(2.0, 3.0), js.eventsOf("VoiceChatEvent").filter { it["action"] == "onConnectionStateChanged" }.map { it["state"] })
        assertEquals(22, bus.filterIsInstance<VCEvent.OnUserJoined>().single().uid)
        assertEquals(Constants.AUDIO_ROUTE_SPEAKERPHONE, bus.filterIsInstance<VCEvent.OnAudioRouteChanged>().single().routing)
        assertEquals(listOf(2, 3), bus.filterIsInstance<VCEvent.OnConnectionStateChanged>().map { it.state })
        assertTrue(bus.filterIsInstance<VCEvent.OnAudioVolumeIndication>().any { s -> s.speakers.any { it.uid == 22 } })
        assertEquals(1, bus.filterIsInstance<VCEvent.OnConnected>().size)
    }

    @Test
    fun serviceOutlivesAppKilledWhileConnectedAndStopsOnConnectionLost() {
        val service = join()
        // While connected, the app killed event does not stop the service.
        RxBus.send(AppKilledBusEvent())
        assertFalse(shadowOf(service).isStoppedBySelf)
        val engineHandler = engineState<IRtcEngineEventHandler>(app, "handler")
        engineHandler.onConnectionStateChanged(Constants.CONNECTION_STATE_RECONNECTING, 2) // interrupted
        assertFalse(shadowOf(service).isStoppedBySelf)
        // Only this later state change ends the service: it sends one fs_finished, stops itself
        // and removes the notification.
        engineHandler.onConnectionStateChanged(5, 4) // failed: could not reconnect
        assertEquals(1, fsFinished())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(note())
    }

    @Test
    fun lobbyServiceStopsWhenAppKilled() {
        // A negative user id makes the join reject with "call error" and a failed event. Even so,
        // the queued FS.START still starts the service in its lobby form, with its own title and
        // no buttons.
        val p = js.ask(fs, "joinVoiceChat", config + ("user_id" to -1.0))
        assertEquals("error" to "call error", p.code to p.message)
        assertEquals(listOf(mapOf("message" to "no userId", "failed_action" to "onConnected", "action" to "failed")),
            js.eventsOf("VoiceChatEvent"))
        val service = runner.deliver(Actions.FS.START)
        assertEquals("Staying in the lobby", title())
        assertEquals(emptyList<String>(), buttons())
        // Unlike the connected case, the app killed event stops the lobby service.
        RxBus.send(AppKilledBusEvent())
        assertEquals(1, fsFinished())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun serviceStartsOnlyInForeground() {
        inBackground { // the app went to the background
            assertFalse(app.appLifecycle.foreground)
            // Each pair holds a method and its argument array, spread into ask; both are rejected
            // with no service start and no engine connection.
            for (call in listOf("joinVoiceChat" to arrayOf<Any?>(config), "unMute" to arrayOf<Any?>())) {
                val p = js.ask(fs, call.first, *call.second)
                assertEquals("error" to "ForegroundService error", p.code to p.message)
            }
            assertNull(shadowOf(app).nextStartedService)
            assertEquals(Constants.CONNECTION_STATE_DISCONNECTED, js.ask(fs, "getConnectionState").value)
            assertTrue(js.eventsOf("VoiceChatEvent").isEmpty())
        }
    }

    @Test
    fun joinSoundPlaysAssetWhenSomeoneJoinsOrAtOnce() {
        js.call(fs, "playJoinedSE")
        join()
        // Reflection reaches the SoundPool inside silentModePlayer's player. The shadow's fields
        // show whether a load listener is set and how many sounds have played.
        val pool = getField<SoundPool>(getField<Any>(getField<Any>(vcm, "silentModePlayer"), "player"), "soundPool")
        fun loaded() = getField<SoundPool.OnLoadCompleteListener?>(shadowOf(pool), "listener")
        fun played() = getField<List<*>>(shadowOf(pool), "playedSounds").size
        // Neither the early playJoinedSE nor the join set a load listener; the peer joining does.
        assertNull(loaded())
        peerJoins()
        loaded()!!.onLoadComplete(pool, 0, 0) // the platform has decoded sounds/join.mp3
        // Completing the load plays the sound once; once loaded, playJoinedSE plays at once,
        // making two.
        assertEquals(1, played())
        js.call(fs, "playJoinedSE")
        assertEquals(2, played())
    }
}
