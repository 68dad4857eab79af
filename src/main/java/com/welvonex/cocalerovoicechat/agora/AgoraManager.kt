/*
 * Wraps a single Agora RTC engine, created once per process through getInstance, and exposes
 * voice-chat operations such as joining, muting, volume, voice effects, audio mixing, video and
 * screen capture. Engine callbacks arrive in the object built by createListener, which writes an
 * onLog line for most events and then forwards each event to every registered AgoraListener.
 * joinRoom must come first, because it configures the engine and resets the channel options that
 * screen capture later edits. Mute state, recording volume, mixing state and the screen-capture
 * audio flag are shared fields that applyAlternativeMuting combines to decide how the microphone
 * is actually silenced.
 */
package com.welvonex.cocalerovoicechat.agora

import android.app.Notification
import android.content.Context
import android.util.Log
import android.view.SurfaceView
import androidx.annotation.WorkerThread
import com.welvonex.cocalerovoicechat.models.AudioVolumeInfo
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.ScreenCaptureParameters
import io.agora.rtc2.SimulcastStreamConfig
import io.agora.rtc2.extensions.MediaProjectionMgr
import io.agora.rtc2.video.AgoraVideoFrame
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.util.concurrent.CopyOnWriteArrayList

/*
 * 通話に必要な操作を公開するクラス
 */
class AgoraManager private constructor(private val context: Context,
                                       private val agoraId: String) {

    private val tag = AgoraManager::class.simpleName

    /**
     * Agoraのイベント配信, ログの書き出しを受け取るクラス
     */
    interface AgoraListener {
        /**
         * Every method here runs on the engine's callback thread, not the main thread, so
         * implementations that touch UI must switch threads themselves.
         */
        @WorkerThread
        fun onJoinChannelSuccess()
        @WorkerThread
        fun onError(err: Int)
        @WorkerThread
        fun onLog(message: String)
        @WorkerThread
        fun onLeaveChannel()
        @WorkerThread
        fun onUserJoined(uid: Int, elapsed: Int)
        /**
         * speakers is null whenever the engine reports null. Otherwise it holds one converted
         * entry per engine entry, in the same order.
         */
        @WorkerThread
        fun onAudioVolumeIndication(speakers: List<AudioVolumeInfo>?, totalVolume: Int)
        @WorkerThread
        fun onUserOffline(uid: Int, reason: Int)
        @WorkerThread
        fun onAudioRouteChanged(routing: Int)
        @WorkerThread
        fun onConnectionStateChanged(state: Int, reason: Int)
        @WorkerThread
        fun onAudioMixingStateChanged(state: Int, reason: Int)
        @WorkerThread
        fun onLocalAudioStateChanged(state: Int, error: Int)
        @WorkerThread
        fun onRemoteVideoStats(uid: Int, width: Int, height: Int)
        @WorkerThread
        fun onVideoSubscribeStateChanged(channel: String?, uid: Int,
                                         oldState: Int, newState: Int,
                                         elapseSinceLastState: Int)
        /**
         * Receives every engine call that the wrapper reports through its log handler, with the
         * call's name, its arguments and its return code.
         */
        @WorkerThread
        fun onApiCall(name: String, parameters: Map<String, Any?>, retVal: Int)
        @WorkerThread
        fun onLocalVideoStateChanged(source: Constants.VideoSourceType?, state: Int, error: Int)
    }

    //region Properties
    val config = EngineConfig() // 設定を保持するプロパティ
    val isSpeakerphoneEnabled: Boolean
        get() = engine.isSpeakerphoneEnabled

    // AgoraのSDKからの通知を取得したいクラスを追加する, 削除する
    private val listeners = CopyOnWriteArrayList<AgoraListener>()
    /**
     * The list allows duplicates, so a listener added twice is notified twice. remove drops only
     * the first matching entry.
     */
    fun addListener(listener: AgoraListener) = listeners.add(listener)
    fun removeListener(listener: AgoraListener) = listeners.remove(listener)
    fun clearListeners() = listeners.clear()

    // 内部用のログ出力メソッド
    private fun log(msg: String) {
        // Goes only to listeners, not to Logcat, so nothing is seen unless a listener handles
        // onLog.
        listeners.forEach {
            it.onLog(msg)
        }
    }

    private fun logApiCall(funcName: String, params: Map<String, Any?>, value: Int) {
        listeners.forEach {
            it.onApiCall(funcName, params, value)
        }
    }

    /**
     * Last value passed to adjustOwnRecordingVolume. applyAlternativeMuting saves it before
     * forcing the recording volume to 0.
     */
    private var recordingVolume: Int = 0
    /**
     * The mute the caller asked for, which may differ from the engine's stream mute while mixing
     * or screen-audio sharing is active.
     */
    private var muted: Boolean = false
    /**
     * Non-null only while alternative muting has forced the recording volume to 0. It holds the
     * volume to restore afterwards.
     */
    private var evacuatedVolume: Int? = null
    /**
     * Last state from onAudioMixingStateChanged. It stays null until the first mixing callback.
     */
    private var audioMixingState: Int? = null
    /**
     * Replaced on every joinRoom, and later edited in place by updateChannelMediaOptions.
     */
    private var channelMediaOptions = ChannelMediaOptions()
    //

    private fun createEngine() {
        // Installs the event handler from createListener. The log handler then routes every
        // wrapped API call to the listeners' onApiCall.
        engine = RtcEngineWrapper.create(context, agoraId, createListener())
        engine.logHandler = { name, params, value ->
            logApiCall(name, params, value)
        }
    }

    /**
     * Runs on every joinRoom, so profile, scenario, role and parameters are reapplied before each
     * join. A null enableLocalAudio leaves the engine's current local-audio setting untouched.
     */
    private fun initEngine(enableLocalAudio: Boolean?) {
        if (enableLocalAudio != null) {
            engine.enableLocalAudio(enableLocalAudio)
        }

        engine.setAudioProfile(config.audioProfile)
        engine.setAudioScenario(config.audioScenario)

        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)

        // 配信者としてクライアントを起動
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // Each string in config.parametersString is applied in list order, so a later entry can
        // override an earlier one.
        config.getParametersString().forEach {
            engine.setParameters(it)
        }

        // デフォルトはスピーカーに通話音を出力する
        engine.setDefaultAudioRoutetoSpeakerphone(true)
        // 定期的に音量を通知するようにしておく (200ms間隔)
        engine.enableAudioVolumeIndication(200, 3, true)

        // Enables the custom video-frame source that pushExternalVideoFrame feeds.
        engine.setExternalVideoSource(true, false, Constants.ExternalVideoSourceType.VIDEO_FRAME)
        // Resets any voice effect left from an earlier session to the DEFAULT effect data.
        clearAgoraEffect()

        // Video is enabled, but all remote video is muted at once, so no remote video is received
        // until a preview method unmutes it.
        engine.enableVideo()
        engine.muteAllRemoteVideoStreams(true)

        Log.d(tag, config.toString())
    }

    /*
     * 通話している人に自分のIDを設定して通話に参加する
     */
    fun joinRoom(  channelName: String,
                   currentUserId: Int,
                   token: String,
                   autoSubscribeVideo: Boolean = false,
                   enableLocalAudio: Boolean? = null): Boolean {
        // A fresh ChannelMediaOptions drops the screen-capture publish flags from any earlier
        // session. A leftover flag would otherwise keep applyAlternativeMuting in sharing mode.
        initEngine(enableLocalAudio)

        channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.autoSubscribeVideo = autoSubscribeVideo
        // true only means the engine accepted the request. Actual success is reported later
        // through onJoinChannelSuccess.
        return engine.joinChannel(token, channelName, currentUserId, channelMediaOptions) == Constants.ERR_OK
    }

   /*
    * 通話から退出する
    * joinRoom()に対応する
    */
    fun leaveRoom(): Boolean {
        // Clears any engine-level mute before leaving. If this call fails, the method returns
        // false and never calls leaveChannel.
        if (engine.muteLocalAudioStream(false) != Constants.ERR_OK) {
            return false
        }

        engine.muteAllRemoteVideoStreams(true)
        engine.registerAudioFrameObserver(null)

        return engine.leaveChannel() == Constants.ERR_OK
    }

    fun setEnableSpeakerphone(enabled: Boolean): Int {
        return engine.setEnableSpeakerphone(enabled)
    }

    // 自分のマイクをミュートし, 音声パケットを送らなくする
    fun muteLocalAudioStream(isMute: Boolean): Int {
        // The engine call applies isMute directly, but applyAlternativeMuting may override it at
        // once. For example, muting while mixing plays leaves the stream unmuted with recording
        // volume 0.
        val ret = engine.muteLocalAudioStream(isMute)

        muted = isMute
        applyAlternativeMuting()

        return ret
    }

    // 指定したユーザのストリームをミュートして受信しないようにする
    fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        return engine.muteRemoteAudioStream(uid, muted)
    }

    // 自分の再生音量を調整
    fun adjustOwnPlaybackVolume(volume: Int): Int {
        return engine.adjustPlaybackSignalVolume(volume)
    }

    // 自分の録音音量を調整
    fun adjustOwnRecordingVolume(volume: Int): Int {
        val ret = engine.adjustRecordingSignalVolume(volume)

        // Stored even if the engine call failed, because applyAlternativeMuting later saves and
        // restores this value. Re-applying muting keeps a muted microphone at volume 0.
        recordingVolume = volume
        applyAlternativeMuting()

        return ret
    }

    // 指定したユーザの再生音量を変更
    fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int): Int {
        return engine.adjustUserPlaybackSignalVolume(uid, volume)
    }

    fun setRemoteVoicePosition(uid: Int, gain: Double): Int {
        // The pan argument is fixed at 0.0, so only the gain varies.
        return engine.setRemoteVoicePosition(uid, 0.0, gain)
    }

    fun setEnableLocalAudio(enabled: Boolean): Int {
        return engine.enableLocalAudio(enabled)
    }

    fun playJoinedSE(filePath: String) {
        // The fixed JOIN_SOUND_ID is reused on every call, so each join sound is played under the
        // same effect id.
        engine.audioEffectManager
            .playEffect(JOIN_SOUND_ID, filePath, 0, 1.0,
                0.0, 25.0, false, 0)
    }

    /**
     * Pitch is set first, then each equalization band and each reverb setting is applied in list
     * order.
     */
    private fun setAgoraEffect(data: AgoraVoiceEffectData) {
        engine.setLocalVoicePitch(data.pitch)
        data.equalization.forEach {
            engine.setLocalVoiceEqualization(it.bandFrequency, it.bandGain)
        }
        data.reverb.forEach {
            engine.setLocalVoiceReverb(it.reverbKey, it.value)
        }
    }

    fun setAgoraVoiceEffect(key: String): Boolean {
        // Returns false when no EffectAgora has this key or it has no effect data. In that case
        // the current effect is left unchanged.
        val effect = EffectAgora.values().firstOrNull { it.key == key } ?: return false
        val data = AgoraVoiceEffect.getData(effect) ?: return false
        setAgoraEffect(data)
        return true
    }

    fun clearAgoraEffect() {
        // Does nothing silently if no data exists for DEFAULT.
        val data = AgoraVoiceEffect.getData(EffectAgora.DEFAULT) ?: return
        setAgoraEffect(data)
    }

    fun setProfileBeforeBeautifier() {
        // Failures are only logged to listeners and Logcat. The method keeps going and returns
        // nothing, so callers cannot see the result.
        var ret = engine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY)
        if (ret != Constants.ERR_OK) {
            log("Error($ret): setAudioProfile()")
            Log.w(tag, "Error($ret): setAudioProfile()")
        }

        ret = engine.setAudioScenario(Constants.AUDIO_SCENARIO_GAME_STREAMING)
        if (ret != Constants.ERR_OK) {
            log("Error($ret): setAudioScenario()")
            Log.w(tag, "Error($ret): setAudioScenario()")
        }
    }

    fun setBeautifierPreset(preset: BeautifierPreset) {
        log("call setVoiceBeautifierPreset(${preset.value})")
        Log.v(tag, "call setVoiceBeautifierPreset(${preset.value})")
        val ret = engine.setVoiceBeautifierPreset(preset.value)
        if (ret != Constants.ERR_OK) {
            log("Error($ret): setVoiceBeautifierPreset()")
            Log.w(tag, "Error($ret): setVoiceBeautifierPreset()")
        }
    }

    fun setBeautifierParameters(preset: BeautifierPreset, gender: Gender, reverbRoom: ReverbRoom) {
        log("call setVoiceBeautifierParameters(${preset.value}, ${gender.value}, ${reverbRoom.value})")
        Log.v(tag, "call setVoiceBeautifierParameters(${preset.value}, ${gender.value}, ${reverbRoom.value})")
        val ret = engine.setVoiceBeautifierParameters(preset.value, gender.value, reverbRoom.value)
        if (ret != Constants.ERR_OK) {
            log("Error($ret): setAudioProfile()")
            Log.w(tag, "Error($ret): setAudioProfile()")
        }
    }

    fun startTestRecording(sec: Int = 10): Int {
        // Returns the engine's result code directly. sec defaults to 10.
        return engine.startEchoTest(sec)
    }

    fun stopTestRecording(): Int {
        return engine.stopEchoTest()
    }

    /**
     * Almost every handler calls super, writes an onLog line and then fans the event out to
     * listeners in insertion order.
     */
    private fun createListener() = object : IRtcEngineEventHandler() {
            override fun onError(err: Int) {
                super.onError(err)

                log("onError : $err")

                listeners.forEach {
                    it.onError(err)
                }
            }

            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                super.onJoinChannelSuccess(channel, uid, elapsed)

                log("onJoinChannelSuccess, channel: $channel, uid: $uid, elapsed: $elapsed")

                listeners.forEach {
                    it.onJoinChannelSuccess()
                }
            }

            override fun onLeaveChannel(stats: RtcStats?) {
                super.onLeaveChannel(stats)

                log("onLeaveChannel, stats: ${stats?.toString()}")

                listeners.forEach {
                    it.onLeaveChannel()
                }
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                super.onUserJoined(uid, elapsed)

                log("onUserJoined, uid : $uid, elapsed : $elapsed")

                listeners.forEach {
                    it.onUserJoined(uid, elapsed)
                }

            }

            // Converts each SDK entry to the app's AudioVolumeInfo with uid, volume and vad.
            // Unlike most handlers, this one writes no onLog line.
            override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
                super.onAudioVolumeIndication(speakers, totalVolume)

                val infos = speakers?.map {
                    com.welvonex.cocalerovoicechat.models.AudioVolumeInfo(it.uid, it.volume, it.vad)
                }

                listeners.forEach {
                    it.onAudioVolumeIndication(infos, totalVolume)
                }
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                super.onUserOffline(uid, reason)

                log("onUserOffline, uid : $uid, reason : $reason")

                listeners.forEach {
                    it.onUserOffline(uid, reason)
                }
            }

            override fun onAudioRouteChanged(routing: Int) {
                super.onAudioRouteChanged(routing)

                log("onAudioRouteChanged, routing : $routing")

                listeners.forEach {
                    it.onAudioRouteChanged(routing)
                }
            }

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)
                log("onConnectionStateChanged, state : $state, reason : $reason")
                // A ban by the server gets an extra log line, but listeners still receive the same
                // state and reason.
                if (reason == Constants.CONNECTION_CHANGED_BANNED_BY_SERVER) {
                    log("BannedByServer")
                }
                listeners.forEach {
                    it.onConnectionStateChanged(state, reason)
                }
            }

            override fun onAudioMixingStateChanged(state: Int, reason: Int) {
                super.onAudioMixingStateChanged(state, reason)
                log("onAudioMixingStateChanged, state : $state, reason : $reason")
                // Stored before applyAlternativeMuting runs, because that method reads
                // audioMixingState to decide whether mixing is active.
                audioMixingState = state

                listeners.forEach {
                    it.onAudioMixingStateChanged(state, reason)
                }
                // Only the PLAYING and STOPPED states re-evaluate muting. Any other state leaves
                // the current mute arrangement as it is.
                when (state) {
                    Constants.AUDIO_MIXING_STATE_PLAYING -> {
                        applyAlternativeMuting()
                    }
                    Constants.AUDIO_MIXING_STATE_STOPPED -> {
                        applyAlternativeMuting()
                    }
                }
            }

            override fun onLocalAudioStateChanged(state: Int, error: Int) {
                super.onLocalAudioStateChanged(state, error)
                log("onLocalAudioStateChanged, state : $state, error: $error")
                listeners.forEach {
                    it.onLocalAudioStateChanged(state, error)
                }
            }

            // Only uid, width and height are forwarded. The other stats are dropped, and no onLog
            // line is written.
            override fun onRemoteVideoStats(stats : RemoteVideoStats) {
                super.onRemoteVideoStats(stats)
                listeners.forEach {
                    it.onRemoteVideoStats(stats.uid, stats.width, stats.height)
                }
            }

            override fun onVideoSubscribeStateChanged(
                channel: String?,
                uid: Int,
                oldState: Int,
                newState: Int,
                elapseSinceLastState: Int
            ) {
                super.onVideoSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState)
                listeners.forEach {
                    it.onVideoSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState)
                }
            }

            override fun onLocalVideoStateChanged(source: Constants.VideoSourceType?, state: Int, error: Int) {
                super.onLocalVideoStateChanged(source, state, error)
                log("onLocalVideoStateChanged, source: $source, state: $state, error: $error")
                listeners.forEach {
                    it.onLocalVideoStateChanged(source, state, error)
                }
            }
        }

    fun initTestRecording() {
    }

    fun endTestRecording() {
    }

    fun testAgoraVoiceEffect(data: AgoraVoiceEffectData) {
        // Applies caller-supplied effect data directly, bypassing the key lookup used by
        // setAgoraVoiceEffect.
        setAgoraEffect(data)
    }

    fun setPitch(pitch: Double) {
        engine.setLocalVoicePitch(pitch)
    }

    fun setEqualization(frequency: Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY, gain: Int) {
        engine.setLocalVoiceEqualization(frequency, gain)
    }

    fun setReverb(reverbKey: Constants.AUDIO_REVERB_TYPE, value: Int) {
        engine.setLocalVoiceReverb(reverbKey, value)
    }

    // ミキシング中や画面共有の音声送信中は, ストリームを止めずに録音音量を0にしてミュートする
    private fun applyAlternativeMuting() {
        // Example trace: muted is true, mixing is PLAYING and recordingVolume is 80. Then 80 is
        // saved, the recording volume becomes 0 and the stream stays unmuted, so the mixed audio
        // is still published. When mixing stops, the else branch mutes the stream, restores 80 and
        // clears the saved value.
        val isMixingActive = audioMixingState != null && audioMixingState == Constants.AUDIO_MIXING_STATE_PLAYING
        // publishScreenCaptureAudio can be null on a fresh ChannelMediaOptions, and null counts as
        // not sharing.
        val isSharing = channelMediaOptions.publishScreenCaptureAudio ?: false
        if (muted) {
            if (isMixingActive || isSharing) {
                evacuatedVolume = recordingVolume
                engine.adjustRecordingSignalVolume(0)
                engine.muteLocalAudioStream(false)
            } else {
                engine.muteLocalAudioStream(true)
                evacuatedVolume ?.let {
                    engine.adjustRecordingSignalVolume(it)
                }
                evacuatedVolume = null
            }
        } else {
            // When unmuting, the saved volume is restored only if alternative muting had zeroed
            // it. Otherwise the volume is left alone.
            evacuatedVolume ?.let {
                engine.adjustRecordingSignalVolume(it)
            }
            evacuatedVolume = null
        }
    }

    fun startAudioMixing(filePath: String?, startPos: Int = 0) {
        // The flags passed here are fixed: the second argument is false and the third is 1. The
        // actual mixing start is reported through onAudioMixingStateChanged, which then re-runs
        // the muting logic.
        engine.startAudioMixing(filePath, false, 1, startPos)
    }

    fun stopAudioMixing() {
        engine.stopAudioMixing()
    }

    fun pauseAudioMixing() {
        engine.pauseAudioMixing()
    }

    fun resumeAudioMixing() {
        engine.resumeAudioMixing()
    }

    fun adjustAudioMixingPlayoutVolume(volume: Int) {
        engine.adjustAudioMixingPlayoutVolume(volume)
    }

    fun adjustAudioMixingPublishVolume(volume: Int) {
        engine.adjustAudioMixingPublishVolume(volume)
    }

    val connectionState: Int
        get() = engine.connectionState

    fun isConnected(): Boolean {
        // Connecting and reconnecting also count as connected. connectionState is read once for
        // each comparison, so the state could change between reads.
        return engine.connectionState == Constants.CONNECTION_STATE_CONNECTING ||
                engine.connectionState == Constants.CONNECTION_STATE_CONNECTED ||
                engine.connectionState == Constants.CONNECTION_STATE_RECONNECTING
    }

    fun startVideoBroadcast(config: VideoEncoderConfiguration) {
        // The encoder configuration is applied before simulcast is enabled. The low-quality stream
        // reuses the same dimensions as the main one.
        engine.setVideoEncoderConfiguration(config)
        engine.setDualStreamMode(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, 
            SimulcastStreamConfig(config.dimensions, 200, 10))
        // Remote video is muted here as well, so starting a broadcast also stops any open preview.
        engine.muteAllRemoteVideoStreams(true)
        engine.enableLocalVideo(true)
        engine.muteLocalVideoStream(false)
    }

    fun stopVideoBroadcast() {
        engine.muteLocalVideoStream(true)
        engine.enableLocalVideo(false)
    }

    /**
     * Only works after initEngine has enabled the VIDEO_FRAME external source. A rejected frame is
     * only logged at verbose level and then dropped.
     */
    fun pushExternalVideoFrame(format: Int, stride: Int, height: Int, timeStamp: Long, buf: ByteArray) {
        val videoFrame = AgoraVideoFrame()
        videoFrame.format = format
        videoFrame.stride = stride
        videoFrame.height = height
        videoFrame.timeStamp = timeStamp
        videoFrame.buf = buf
        if (!engine.pushExternalVideoFrame(videoFrame)) {
            Log.v(tag, "pushExternalVideoFrame failed")
        }
    }

    fun openVideoPreviewAcceptance() {
        // Ends with every remote video stream unmuted, so all remote video is received.
        engine.muteAllRemoteVideoStreams(true)
        engine.muteAllRemoteVideoStreams(false)
    }

    fun startVideoPreview(surfaceView: SurfaceView, targetUid: Int) {
        // Muting all streams and then unmuting only targetUid means exactly one remote video is
        // received, rendered into surfaceView in fit mode.
        engine.muteAllRemoteVideoStreams(true)
        engine.muteRemoteVideoStream(targetUid, false)
        engine.setupRemoteVideo(VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_FIT, targetUid))
    }

    fun stopVideoPreview() {
        engine.muteAllRemoteVideoStreams(true)
    }

    fun startScreenCapture(videoConfig: VideoEncoderConfiguration, captureAudio: Boolean, captureAudioVolume: Int = 10, notification: Notification? = null) {
        // Local video is enabled through startVideoBroadcast before capture starts, and the same
        // encoder configuration is used for both.
        startVideoBroadcast(videoConfig)
        val screenCaptureParameters = ScreenCaptureParameters()
        screenCaptureParameters.captureVideo = true
        screenCaptureParameters.captureAudio = captureAudio
        screenCaptureParameters.videoCaptureParameters = ScreenCaptureParameters.VideoCaptureParameters()
        screenCaptureParameters.videoCaptureParameters.width = videoConfig.dimensions.width
        screenCaptureParameters.videoCaptureParameters.height = videoConfig.dimensions.height
        screenCaptureParameters.videoCaptureParameters.framerate = videoConfig.frameRate
        screenCaptureParameters.videoCaptureParameters.bitrate = videoConfig.bitrate
        screenCaptureParameters.audioCaptureParameters = ScreenCaptureParameters.AudioCaptureParameters()
        screenCaptureParameters.audioCaptureParameters.captureSignalVolume = captureAudioVolume
        // allowCaptureCurrentApp is false, so this app's own audio is not captured in the shared
        // screen audio.
        screenCaptureParameters.audioCaptureParameters.allowCaptureCurrentApp = false
        // This later assignment sets the capture bitrate to 1500, replacing the value copied from
        // videoConfig.
        screenCaptureParameters.videoCaptureParameters.bitrate = 1500
        // The notification factory is registered only when a notification is passed in.
        notification?.let {
            MediaProjectionMgr.setConfigFactory {
                notification
            }
        }
        engine.startScreenCapture(screenCaptureParameters)
        // Screen audio is published only when captureAudio is true, and only then does
        // applyAlternativeMuting treat audio as shared.
        updateChannelMediaOptions(true, captureAudio)
    }

    fun stopScreenCapture() {
        // Screen capture stops before local video is disabled, and the publish flags are cleared
        // last, which also re-runs the muting logic.
        engine.stopScreenCapture()
        stopVideoBroadcast()
        updateChannelMediaOptions(false, false)
    }

    private fun updateChannelMediaOptions(publishScreenCaptureVideo: Boolean, publishScreenCaptureAudio: Boolean) {
        // The custom video track is published only while screen video is not, so only one of the
        // two video tracks is published at a time.
        channelMediaOptions.publishCustomVideoTrack = !publishScreenCaptureVideo
        channelMediaOptions.publishScreenCaptureVideo = publishScreenCaptureVideo
        channelMediaOptions.publishScreenCaptureAudio = publishScreenCaptureAudio
        engine.updateChannelMediaOptions(channelMediaOptions)
        // Must run after the flags change, because a change in publishScreenCaptureAudio switches
        // between real muting and volume-zero muting.
        applyAlternativeMuting()
    }

    companion object {
        //region Singleton Pattern
        @Volatile
        private var instance: AgoraManager? = null

        private const val JOIN_SOUND_ID = 1

        /**
         * The first call's context and agoraId win. Later calls return the same instance and
         * ignore their arguments.
         */
        @Synchronized
        fun getInstance(context: Context, agoraId: String): AgoraManager =
                instance ?: synchronized(this) {
                    instance ?: initialize(context, agoraId).also { instance = it }
                }

        private fun initialize(context: Context, agoraId: String): AgoraManager {
            return AgoraManager(context, agoraId)
        }
        //endregion
    }

    private lateinit var engine: RtcEngineWrapper

    /**
     * Runs after every property initializer above it, so listeners, config and channelMediaOptions
     * already exist when the engine is created and starts calling the handler.
     */
    init {
        createEngine()
    }
}
