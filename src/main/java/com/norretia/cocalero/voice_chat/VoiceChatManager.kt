/*
 * Bridges a singleton voice-chat engine wrapper to the React Native layer, turning engine
 * callbacks into RxBus events and "VoiceChatEvent" emissions while exposing join, leave, mute,
 * volume, audio-mixing, preview and window capture controls. `init` must run first, because it
 * assigns the lateinit `agoraManager` and registers `agoraListener`, which most other members rely
 * on. `join` chooses engine settings from the `JoinConfig` and the current audio devices, then
 * stores that config so `onJoinChannelSuccess` can apply its volumes later. Window capture frames
 * go through `windowCaptureListener` to both the sharer and the recorder, and share and record
 * only start while a capture config exists.
 */
package com.norretia.cocalero.voice_chat

import android.app.Activity
import android.content.Context
import android.view.SurfaceView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import com.welvonex.cocalerovoicechat.agora.AgoraManager
import com.welvonex.cocalerovoicechat.agora.ForceBluetoothA2DP
import com.welvonex.cocalerovoicechat.agora.ForceUseMediaVolume
import com.welvonex.cocalerovoicechat.agora.NoiseCancellingMode
import com.welvonex.cocalerovoicechat.agora.Profile
import com.welvonex.cocalerovoicechat.agora.Scenario
import com.welvonex.cocalerovoicechat.models.AudioVolumeInfo
import com.norretia.cocalero.utils.RxBus
import com.norretia.cocalero.utils.window_capture.WindowCaptureManager
import com.norretia.cocalero.utils.window_recorder.RecordInfo
import com.norretia.cocalero.utils.window_recorder.WindowRecorderManager
import com.norretia.cocalero.utils.window_share.WindowShareManager
import com.norretia.cocalero.voice_chat.entity.JoinConfig
import com.norretia.cocalero.voice_chat.entity.LeaveConfig
import com.norretia.cocalero.voice_chat.entity.UserPlaybackSignalVolume
import dagger.hilt.android.qualifiers.ApplicationContext
import io.agora.rtc2.Constants
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.Throws

@Singleton
class VoiceChatManager @Inject constructor(@ApplicationContext val context: Context) {

  private val tag = VoiceChatManager::class.simpleName!!

  @Inject
  lateinit var windowRecorder: WindowRecorderManager

  @Inject
  lateinit var eventEmitter: EventEmitter

  /**
   * Set true by `onJoinChannelSuccess`, and afterwards overwritten on every connection state
   * change. `leave` never touches it directly.
   */
  private var isConnected = false
  fun isConnected() = isConnected
  fun isRejoin() = _isRejoin

  /**
   * Reset to false whenever a join or leave call fails, so it only stays true for a request the
   * engine accepted.
   */
  private var _isRejoin = false

  lateinit var agoraManager: AgoraManager
  /**
   * Holds the config of the current join request from `join` until `leave` clears it. Callbacks
   * read it to apply per-join settings.
   */
  private var joinConfig: JoinConfig? = null
  private var muted = false
  private var connectionState = -1
  /**
   * Error codes already reported through `sendAgoraDelegateFaEvent`. Each code is sent at most
   * once for the lifetime of this singleton.
   */
  private val agoraDelegateFaCodes = mutableSetOf<Int>()
  private val stampVolumeDisposable = CompositeDisposable()
  private val deviceManager = AudioDeviceManager(context)
  private val windowCapture = WindowCaptureManager(context)
  /**
   * Lazy because `agoraManager` is lateinit: the first access must come after `init`, or it
   * throws.
   */
  private val windowShare: WindowShareManager by lazy { WindowShareManager(agoraManager) }
  private val silentModePlayer = SilentModePlayer(context)
  private var captureConfig: WindowCaptureManager.CaptureConfig? = null

  private val agoraListener = object : AgoraManager.AgoraListener {
    override fun onLog(message: String) {
      Logger.e(tag, message)
    }

    // Copies only String, Int, Double and Boolean parameters into the event under a "param_"
    // prefix; values of other types and nulls are dropped silently.
    override fun onApiCall(name: String, parameters: Map<String, Any?>, retVal: Int) {
      val body = Arguments.createMap()
      body.putString("name", name)
      body.putInt("return_value", retVal)
      parameters.forEach {
        val key = "param_${it.key}"
        val value = it.value
        if (value is String) {
          body.putString(key, value)
        } else if (value is Int) {
          body.putInt(key, value)
        } else if (value is Double) {
          body.putDouble(key, value)
        } else if (value is Boolean) {
          body.putBoolean(key, value)
        }
      }

      eventEmitter.sendFaEvent("agora_api_call", body)
    }

    override fun onError(err: Int) {
      val data = Arguments.createMap()
      data.putInt("err", err)
      sendRNEvent("onError", data)
      RxBus.send(VCEvent.OnError(err))
      sendAgoraDelegateFaEvent("didOccurError", "param_errorCode", err)
    }

    // Engine volumes and Bluetooth SCO are set here rather than in `join`, using the config stored
    // just before `joinRoom`. Nothing is applied if `leave` has already cleared it.
    override fun onJoinChannelSuccess() {
      isConnected = true
      RxBus.send(VCEvent.OnConnected())
      val data = Arguments.createMap()
      joinConfig?.let { data.putString("config", Gson().toJson(it)) }
      sendRNEvent("onConnected", data)
      joinConfig?.let {
        adjustOwnPlaybackVolume(it.playbackVolume)
        adjustOwnRecordingVolume(it.recordingVolume)
        // Only an explicit false triggers this branch. SCO starts only when the user chose a
        // Bluetooth mic earphone and Bluetooth is currently on.
        if (it.enableLocalAudio == false) {
          if (it.isBluetoothMicEarphone && deviceManager.isBluetoothOn) {
            deviceManager.startBluetoothSco()
          }
        }
      }
    }

    override fun onLeaveChannel() {
      RxBus.send(VCEvent.OnDisconnected())
      sendRNEvent("onDisconnected")
    }

    override fun onUserOffline(uid: Int, reason: Int) = Unit

    override fun onUserJoined(uid: Int, elapsed: Int) {
      // Consumes a reservation made by `playJoinedSE` while the user was not yet connected. The
      // reservation is cleared even when the Bluetooth mic earphone case skips the sound.
      if (isConnected && getShouldPlayJoinedSE()) {
        setShouldPlayJoinedSE(false)
        if (joinConfig?.isBluetooth == true && joinConfig?.isBluetoothMicEarphone == true) {
          // NOP
        } else {
          executeJoinedSE()
        }
      }
      RxBus.send(VCEvent.OnUserJoined(uid, elapsed))
      val data = Arguments.createMap()
      data.putInt("uid", uid)
      data.putInt("elapsed", elapsed)
      sendRNEvent("onUserJoined", data)
    }

    override fun onAudioVolumeIndication(speakers: List<AudioVolumeInfo>?, totalVolume: Int) {
      // A null speaker list produces no RxBus or React Native event at all.
      speakers?.let {
        RxBus.send(VCEvent.OnAudioVolumeIndication(it, totalVolume))
        val data = Arguments.createMap()
        data.putString("speakers", Gson().toJson(speakers))
        data.putInt("totalVolume", totalVolume)
        sendRNEvent("onAudioVolumeIndication", data)
      }
    }

    override fun onAudioRouteChanged(routing: Int) {
      RxBus.send(VCEvent.OnAudioRouteChanged(routing))
      val data = Arguments.createMap()
      data.putInt("routing", routing)
      sendRNEvent("onAudioRouteChanged", data)
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
      connectionState = state
      // Any state other than connected, including reconnecting, marks the manager as not
      // connected.
      isConnected = state == Constants.CONNECTION_STATE_CONNECTED
      RxBus.send(VCEvent.OnConnectionStateChanged(state, reason))
      val data = Arguments.createMap()
      data.putInt("state", state)
      data.putInt("reason", reason)
      sendRNEvent("onConnectionStateChanged", data)
    }

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
      val data = Arguments.createMap()
      data.putInt("state", state)
      data.putInt("reason", reason)
      sendRNEvent("onAudioMixingStateChanged", data)
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
      val data = Arguments.createMap()
      data.putInt("state", state)
      data.putInt("error", error)
      sendRNEvent("onLocalAudioStateChanged", data)
    }

    override fun onLocalVideoStateChanged(
      source: Constants.VideoSourceType?,
      state: Int,
      error: Int
    ) {
    }

    override fun onRemoteVideoStats(uid: Int, width: Int, height: Int) {
      val data = Arguments.createMap()
      data.putInt("uid", uid)
      data.putInt("width", width)
      data.putInt("height", height)
      sendRNEvent("onRemoteVideoStats", data)
    }

    override fun onVideoSubscribeStateChanged(
      channel: String?,
      uid: Int,
      oldState: Int,
      newState: Int,
      elapseSinceLastState: Int
    ) {
      val data = Arguments.createMap()
      data.putString("channel", channel)
      data.putInt("uid", uid)
      data.putInt("oldState", oldState)
      data.putInt("newState", newState)
      data.putInt("elapseSinceLastState", elapseSinceLastState)
      sendRNEvent("onVideoSubscribeStateChanged", data)
    }
  }

  /**
   * Fans each captured frame out to both consumers. Sharing and recording each decide on their own
   * whether they are active.
   */
  private val windowCaptureListener = object : WindowCaptureManager.WindowCaptureListener {
    override fun onFrameAvailable(frame: WindowCaptureManager.Frame) {
      windowShare.onFrame(frame)
      windowRecorder.onFrame(frame)
    }
  }

  fun init() {
    agoraManager = AgoraManager.getInstance(context, "YOUR_AGORA_APP_ID")
    agoraManager.addListener(agoraListener)
  }

  fun recycle() {
    agoraManager.removeListener(agoraListener)
    silentModePlayer.release()
  }

  private fun engineConfig() = agoraManager.config

  /**
   * Returns false without touching the engine when `userId` is -1. Every other setting is pushed
   * to the engine config before `joinRoom` is called.
   */
  fun join(config: JoinConfig): Boolean {
    if (config.userId == -1) {
      sendFailedRNEvent("onConnected", "no userId")
      return false
    }

    _isRejoin = config.isRejoin

    // -1 means "keep the current profile". Values outside the range bounded by the DEFAULT and
    // MUSIC_HIGH_QUALITY_STEREO enum values are also ignored.
    if (config.audioProfile != -1 && config.audioProfile >= Profile.DEFAULT.value && config.audioProfile <= Profile.MUSIC_HIGH_QUALITY_STEREO.value) {
      engineConfig().audioProfile = config.audioProfile
    }

    if (deviceManager.isBluetoothOn) {
      engineConfig().setScenario(Scenario.GAME_STREAMING)
    } else {
      engineConfig().setScenario(Scenario.DEFAULT)
    }

    // With a wired headset, the game-sound-clear flag alone decides. Otherwise media volume is
    // forced only for Bluetooth audio without a mic earphone. For example, no headset, Bluetooth
    // on and mic earphone false gives ENABLE; the same case with mic earphone true gives DISABLE.
    if (if (deviceManager.isHeadsetOn) config.isGameSoundClearEnabled else deviceManager.isBluetoothOn && !config.isBluetoothMicEarphone) {
      engineConfig().setForceUseMediaVolume(ForceUseMediaVolume.ENABLE)
    } else {
      engineConfig().setForceUseMediaVolume(ForceUseMediaVolume.DISABLE)
    }

    if (config.isNoiseCancellingEnabled) {
      engineConfig().setNoiseCancellingMode(NoiseCancellingMode.AI)
    } else {
      engineConfig().setNoiseCancellingMode(NoiseCancellingMode.TRADITIONAL)
    }

    // A2DP is forced for every route except a Bluetooth mic earphone.
    if (config.isBluetoothMicEarphone) {
      engineConfig().setForceBluetoothA2DP(ForceBluetoothA2DP.DISABLE)
    } else {
      engineConfig().setForceBluetoothA2DP(ForceBluetoothA2DP.ENABLE)
    }

    // Stored before `joinRoom`, because the success callback may read it as soon as the engine
    // reports the join.
    joinConfig = config
    val success = agoraManager.joinRoom(
      config.channelName,
      config.userId, config.token, false, config.enableLocalAudio
    )
    if (!success) {
      sendFailedRNEvent("onConnected")
      _isRejoin = false
    }

    return success
  }

  /**
   * Clears `joinConfig` before leaving, so a late join callback cannot reapply the old volumes.
   * `isRejoin` defaults to false.
   */
  fun leave(config: LeaveConfig = LeaveConfig(false)): Boolean {
    _isRejoin = config.isRejoin
    joinConfig = null
    val success = agoraManager.leaveRoom()
    if (!success) {
      sendFailedRNEvent("onDisconnected")
      _isRejoin = false
    }

    return success
  }

  /**
   * `muted` and the events change only when the engine returns 0. A nonzero return leaves the
   * previous state and sends only the failure event.
   */
  fun mute(): Boolean {
    val success = agoraManager.muteLocalAudioStream(true) == Constants.ERR_OK
    if (success) {
      muted = true
      RxBus.send(VCEvent.OnMuted())
      sendRNEvent("onMuted")
    } else {
      sendFailedRNEvent("onMuted")
    }

    return success
  }

  fun unMute(): Boolean {
    val success = agoraManager.muteLocalAudioStream(false) == Constants.ERR_OK
    if (success) {
      muted = false
      RxBus.send(VCEvent.OnUnMuted())
      sendRNEvent("onUnMuted")
    } else {
      sendFailedRNEvent("onUnMuted")
    }

    return success
  }

  fun muteRemoteAudioStream(uid: Int, muted: Boolean) {
    agoraManager.muteRemoteAudioStream(uid, muted)
  }

  /**
   * Called directly by clients and also from `onJoinChannelSuccess` with the join config's volume.
   * Success is judged by a return value of 0.
   */
  fun adjustOwnPlaybackVolume(volume: Int) {
    if (agoraManager.adjustOwnPlaybackVolume(volume) == Constants.ERR_OK) {
      RxBus.send(VCEvent.OnAdjustOwnPlaybackVolume(volume))
      val data = Arguments.createMap()
      data.putInt("volume", volume)
      sendRNEvent("onAdjustOwnPlaybackVolume", data)
    } else {
      sendFailedRNEvent("onAdjustOwnPlaybackVolume")
    }
  }

  fun adjustOwnRecordingVolume(volume: Int) {
    if (agoraManager.adjustOwnRecordingVolume(volume) == Constants.ERR_OK) {
      RxBus.send(VCEvent.OnAdjustOwnRecordingVolume(volume))
      val data = Arguments.createMap()
      data.putInt("volume", volume)
      sendRNEvent("onAdjustOwnRecordingVolume", data)
    } else {
      sendFailedRNEvent("onAdjustOwnRecordingVolume")
    }
  }

  fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int) {
    agoraManager.adjustUserPlaybackSignalVolume(uid, volume)
  }

  fun adjustUserPlaybackSignalVolumes(volumes: List<UserPlaybackSignalVolume>) {
    volumes.forEach {
      agoraManager.adjustUserPlaybackSignalVolume(it.uid, it.volume)
    }
  }

  fun setEnableLocalAudio(enabled: Boolean) {
    agoraManager.setEnableLocalAudio(enabled)
  }

  /**
   * Epoch milliseconds when a join sound was reserved; 0 means no reservation.
   */
  private var joinedSEReservedAt: Long = 0

  // A reserved join sound effect expires after 10 seconds
  fun getShouldPlayJoinedSE(): Boolean {
    // For example, reserved at 1,000 ms: at 9,000 ms the difference is 8,000, so true; at 12,000
    // ms it is 11,000, so false.
    return joinedSEReservedAt != 0L && Date().time - joinedSEReservedAt < 10_000
  }

  fun setShouldPlayJoinedSE(value: Boolean) {
    joinedSEReservedAt = if (value) Date().time else 0
  }

  /**
   * When not yet connected, the sound is deferred to the first `onUserJoined` within the 10-second
   * window instead of playing now.
   */
  fun playJoinedSE() {
    if (isConnected) {
      executeJoinedSE()
    } else {
      setShouldPlayJoinedSE(true)
    }
  }

  private fun executeJoinedSE() {
    // With a wired headset or Bluetooth, the engine plays the sound. Otherwise `silentModePlayer`
    // plays the same asset, given as an asset-relative path rather than the "/assets/" form used
    // by the engine.
    if (deviceManager.isHeadsetOn || deviceManager.isBluetoothOn) {
      agoraManager.playJoinedSE("/assets/sounds/join.mp3")
    } else {
      silentModePlayer.playAsset("sounds/join.mp3")
    }
  }

  /**
   * Types not recognised by `VoiceChatUtils.isAgoraEffect` are ignored with no event, not even a
   * failure event.
   */
  fun setVoiceEffect(type: String) {
    if (VoiceChatUtils.isAgoraEffect(type)) {
      agoraManager.setAgoraVoiceEffect(type)
      RxBus.send(VCEvent.OnVoiceEffectChanged(type))
      val body = Arguments.createMap()
      body.putString("type", type)
      sendRNEvent("onVoiceEffectChanged", body)
    }
  }

  /**
   * Reads the live state from the engine, not the `connectionState` field cached by the listener.
   */
  fun getConnectionState(): Int {
    return agoraManager.connectionState
  }

  // 自己是否静音
  fun isMuted() = muted

  // 以下是卡拉OK功能
  fun playKaraoke(url: String, timestamp: Int) {
    agoraManager.startAudioMixing(url, timestamp)
  }

  fun stopKaraoke() {
    agoraManager.stopAudioMixing()
  }

  fun pauseKaraoke() {
    agoraManager.pauseAudioMixing()
  }

  fun resumeKaraoke() {
    agoraManager.resumeAudioMixing()
  }

  private fun sendAgoraDelegateFaEvent(name: String, codeKey: String, code: Int) {
    if (!agoraDelegateFaCodes.contains(code)) {
      val body = Arguments.createMap()
      body.putString("name", name)
      body.putInt(codeKey, code)
      eventEmitter.sendFaEvent("agora_delegate", body)
      agoraDelegateFaCodes.add(code)
    }
  }

  fun adjustKaraokePlayoutVolume(volume: Int) {
    agoraManager.adjustAudioMixingPlayoutVolume(volume)
  }

  fun adjustKaraokePublishVolume(volume: Int) {
    agoraManager.adjustAudioMixingPublishVolume(volume)
  }

  fun playBackgroundMusic(url: String, timestamp: Int) {
    agoraManager.startAudioMixing(url, timestamp)
  }

  fun stopBackgroundMusic() {
    agoraManager.stopAudioMixing()
  }

  fun pauseBackgroundMusic() {
    agoraManager.pauseAudioMixing()
  }

  fun resumeBackgroundMusic() {
    agoraManager.resumeAudioMixing()
  }

  fun adjustBackgroundMusicPlayoutVolume(volume: Int) {
    agoraManager.adjustAudioMixingPlayoutVolume(volume)
  }

  fun adjustBackgroundMusicPublishVolume(volume: Int) {
    agoraManager.adjustAudioMixingPublishVolume(volume)
  }

  fun startWindowCapture(activity: Activity) {
    // The returned config supplies the size and frame rate later used by `startWindowShare` and
    // `startWindowRecord`.
    captureConfig = windowCapture.startCapture(activity, windowCaptureListener)
  }

  /**
   * Also stops sharing and cancels any recording, since neither gets frames once capture ends.
   */
  fun stopWindowCapture() {
    windowCapture.stopCapture()
    captureConfig = null
    stopWindowShare()
    cancelWindowRecord()
  }

  fun startWindowShare() {
    // Does nothing when capture has not been started.
    captureConfig?.let {
      windowShare.start(it.size.width(), it.size.height(), it.frameRate)
    }
  }

  fun stopWindowShare() {
    windowShare.stop()
  }

  /**
   * Returns the token that `RecordInfo` holds after `start`, or null when no capture is active.
   */
  fun startWindowRecord(): String? {
    captureConfig?.let {
      val info = RecordInfo()
      windowRecorder.start(it.size.width(), it.size.height(), info)
      return info.recordingToken
    }
    return null
  }

  @Throws(IOException::class)
  fun finishWindowRecord() {
    windowRecorder.finish()
  }

  fun cancelWindowRecord() {
    windowRecorder.cancel()
  }

  fun openPreviewAcceptance() {
    agoraManager.openVideoPreviewAcceptance()
  }

  fun startPreview(canvas: SurfaceView, uid: Int) {
    agoraManager.startVideoPreview(canvas, uid)
  }

  fun stopPreview() {
    agoraManager.stopVideoPreview()
  }

  /**
   * Every call with no data gets its own fresh map, so event payloads never share state.
   */
  private fun sendRNEvent(action: String, data: WritableMap = Arguments.createMap()) {
    eventEmitter.sendEvent(VCEmitEvent.NAME, action, data)
  }

  /**
   * Carries a message string and the failed action, sent under the "failed" action. Callers that
   * pass no message rely on the default.
   */
  private fun sendFailedRNEvent(action: String, message: String = "") {
    val data = Arguments.createMap()
    data.putString("message", message)
    data.putString(VCEmitEvent.ActionsFailed.DATA_KEY, action)
    eventEmitter.sendEvent(VCEmitEvent.NAME, VCEmitEvent.ActionsFailed.NAME, data)
  }

}
