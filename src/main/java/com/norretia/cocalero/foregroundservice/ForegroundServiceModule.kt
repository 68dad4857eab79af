/*
 * A React Native native module, registered under the name "ForegroundService", that JS calls for
 * voice chat, karaoke and background music, window capture and recording, and screen sharing.
 * React constructs the module, so its collaborators are pulled from a Hilt entry point on the
 * application context instead of being injected. Joining and unmuting first start or update the
 * foreground service through the binding, and a failure there rejects the promise before the voice
 * chat manager is touched. Most other methods forward their arguments to VoiceChatManager without
 * a promise, so JS gets no result. Promise-based methods resolve with fixed strings and reject
 * with the code "error" or a screen-share code.
 */
package com.norretia.cocalero.foregroundservice

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.bellevo.cocalero.util.Logger
import com.norretia.cocalero.screen_share.ScreenSharingManager
import com.norretia.cocalero.utils.RxBus
import com.norretia.cocalero.voice_chat.VoiceChatManager
import com.norretia.cocalero.voice_chat.entity.JoinConfig
import com.norretia.cocalero.voice_chat.entity.LeaveConfig
import com.norretia.cocalero.voice_chat.entity.UserPlaybackSignalVolume

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.io.IOException

class ForegroundServiceModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  /**
   * ReactApplicationContext
   */
  val reactContext: ReactApplicationContext = reactContext

  /**
   * log tag
   */
  private val tag = ForegroundServiceModule::class.simpleName!!

  /**
   * voice chat manager
   */
  private val voiceChatManager: VoiceChatManager

  /**
   * ForegroundService binding class
   */
  private val foregroundServiceBinding: ForegroundServiceBinding

  /**
   * screen sharing manager
   */
  private val screenSharingManager: ScreenSharingManager

  init {
    // With no application context the constructor throws, so the module cannot be created at all.
    val applicationContext = reactContext.applicationContext ?: throw IllegalStateException()
    val entryPoint = EntryPointAccessors.fromApplication(applicationContext, ForegroundServiceModuleEntryPoint::class.java)
    this.voiceChatManager = entryPoint.getVoiceChatManager()
    // The binding is a @Singleton in SingletonComponent, so its fsStarted flag and stored context
    // are shared by every instance of this module.
    this.foregroundServiceBinding = entryPoint.getForegroundServiceBinding()
    this.screenSharingManager = entryPoint.getScreenSharingManager()
  }

  /**
   * get module name
   */
  override fun getName(): String {
    return "ForegroundService"
  }

  /**
   * update notification
   * @param config config with showMuteAction
   */
  @ReactMethod
  fun updateNotification(config: ReadableMap, promise: Promise) {
    val showMuteAction = config.getBoolean("showMuteAction")
    // The flag goes out as an RxBus event rather than a direct call, and the promise resolves once
    // the event is sent, not after the notification changes.
    RxBus.send(NotificationEvent.Update(showMuteAction))
    promise.resolve(null)
  }

  /**
   * join voice chat in background mode
   * @param config join config
   * @param promise promise
   */
  @ReactMethod
  fun joinVoiceChat(config: ReadableMap, promise: Promise) {
    // Parameters are checked first, so invalid input never starts the service.
    if (!JoinConfig.checkParams(config)) {
      promise.reject("error", "Parameter error")
      return
    }

    // The service is started or updated before joining; if the join itself fails, the promise is
    // rejected with "call error" after the service intent has already been sent.
    if (!startOrUpdateService()) {
      // failed to start ForegroundService
      promise.reject("error", "ForegroundService error")
      return
    }

    // The ReadableMap goes through a Bundle because JoinConfig is built from a Bundle.
    val joinConfig = JoinConfig.create(JoinConfig.toBundle(config))
    if (!voiceChatManager.join(joinConfig)) {
      promise.reject("error", "call error")
      return
    }
    promise.resolve("call success")
  }

  /**
   * leave from voice chat in background mode
   * @param config config
   */
  @ReactMethod
  fun leaveVoiceChat(
    config: ReadableMap?,
    promise: Promise,
  ) {
    // With no config from JS, leaving uses LeaveConfig(false).
    val leaveConfig = if (config != null) LeaveConfig.create(LeaveConfig.toBundle(config)) else LeaveConfig(false)
    if (voiceChatManager.leave(leaveConfig)) {
      promise.resolve("call success")
    } else {
      promise.reject("error", "call error")
    }
  }

  /**
   * mute
   */
  @ReactMethod
  fun mute(promise: Promise) {
    // Unlike unMute, muting does not start or update the service.
    if (voiceChatManager.mute()) {
      promise.resolve("call success")
    } else {
      promise.reject("error", "call error")
    }
  }

  /**
   * un mute
   */
  @ReactMethod
  fun unMute(promise: Promise) {
    // Unmuting needs the service started or updated first, and stops with "ForegroundService
    // error" if that fails.
    if (!startOrUpdateService()) {
      promise.reject("error", "ForegroundService error")
      return
    }
    if (voiceChatManager.unMute()) {
      promise.resolve("call success")
    } else {
      promise.reject("error", "call error")
    }
  }

  /**
   * is microphone muted
   * @return boolean
   */
  @ReactMethod
  fun isMuted(promise: Promise) {
    // The promise resolves with whatever isMuted returns and is never rejected.
    promise.resolve(voiceChatManager.isMuted())
  }

  /**
   * Adjusts the playback volume of all remote users.
   * @param volume volume
   */
  @ReactMethod
  fun adjustOwnPlaybackVolume(volume: Int) {
    voiceChatManager.adjustOwnPlaybackVolume(volume)
  }

  /**
   * Adjusts the volume of the signal captured by this device.
   * @param volume volume
   */
  @ReactMethod
  fun adjustOwnRecordingVolume(volume: Int) {
    voiceChatManager.adjustOwnRecordingVolume(volume)
  }

  /**
   * Adjusts the playback volume of a specified remote user.
   * @param uid uid
   * @param volume volume
   */
  @ReactMethod
  fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int) {
    voiceChatManager.adjustUserPlaybackSignalVolume(uid, volume)
  }

  @ReactMethod
  fun adjustUserPlaybackSignalVolumes(data: String) {
    // The whole list is parsed from the string by createList and then applied in a single manager
    // call.
    val list = UserPlaybackSignalVolume.createList(data)
    voiceChatManager.adjustUserPlaybackSignalVolumes(list)
  }

  /**
   * Enable or disable recording local device audio
   * @param enabled
   */
  @ReactMethod
  fun setEnableLocalAudio(enabled: Boolean) {
    voiceChatManager.setEnableLocalAudio(enabled)
  }

  /**
   * set voice effect
   * @param value value
   */
  @ReactMethod
  fun setVoiceEffect(value: String) {
    voiceChatManager.setVoiceEffect(value)
  }

  /**
   * play joined se
   */
  @ReactMethod
  fun playJoinedSE() {
    voiceChatManager.playJoinedSE()
  }

  /**
   * get connection state
   */
  @ReactMethod
  fun getConnectionState(promise: Promise) {
    // The connection state is resolved as returned, without mapping or rejection.
    promise.resolve(voiceChatManager.getConnectionState())
  }

  /**
   * play karaoke
   * @param url url
   * @param startPos start pos
   */
  @ReactMethod
  fun playKaraoke(
    url: String,
    startPos: Int,
  ) {
    // Karaoke and background-music calls give JS no completion or error signal.
    voiceChatManager.playKaraoke(url, startPos)
  }

  /**
   * stop karaoke
   */
  @ReactMethod
  fun stopKaraoke() {
    voiceChatManager.stopKaraoke()
  }

  /**
   * pause karaoke
   */
  @ReactMethod
  fun pauseKaraoke() {
    voiceChatManager.pauseKaraoke()
  }

  /**
   * resume karaoke
   */
  @ReactMethod
  fun resumeKaraoke() {
    voiceChatManager.resumeKaraoke()
  }

  /**
   * adjust kara oke playout volume
   * @param volume volume
   */
  @ReactMethod
  fun adjustKaraokePlayoutVolume(volume: Int) {
    voiceChatManager.adjustKaraokePlayoutVolume(volume)
  }

  /**
   * adjust kara oke publish volume
   * @param volume volume
   */
  @ReactMethod
  fun adjustKaraokePublishVolume(volume: Int) {
    voiceChatManager.adjustKaraokePublishVolume(volume)
  }

  /**
   * play background music
   * @param url url
   * @param startPos start pos
   */
  @ReactMethod
  fun playBackgroundMusic(url: String, startPos: Int) {
    voiceChatManager.playBackgroundMusic(url, startPos)
  }

  /**
   * stop background music
   */
  @ReactMethod
  fun stopBackgroundMusic() {
    voiceChatManager.stopBackgroundMusic()
  }

  /**
   * pause background music
   */
  @ReactMethod
  fun pauseBackgroundMusic() {
    voiceChatManager.pauseBackgroundMusic()
  }

  /**
   * resume background music
   */
  @ReactMethod
  fun resumeBackgroundMusic() {
    voiceChatManager.resumeBackgroundMusic()
  }

  /**
   * adjust background music playout volume
   * @param volume volume
   */
  @ReactMethod
  fun adjustBackgroundMusicPlayoutVolume(volume: Int) {
    voiceChatManager.adjustBackgroundMusicPlayoutVolume(volume)
  }

  /**
   * adjust background music publish volume
   * @param volume volume
   */
  @ReactMethod
  fun adjustBackgroundMusicPublishVolume(volume: Int) {
    voiceChatManager.adjustBackgroundMusicPublishVolume(volume)
  }

  /**
   * Receive/stop the audio stream of a specified user
   * @param uid
   * @param muted
   */
  @ReactMethod
  fun muteRemoteAudioStream(uid: Int, muted: Boolean) {
    voiceChatManager.muteRemoteAudioStream(uid, muted)
  }

  @ReactMethod
  fun startWindowCapture(): Unit? {
    // Capture starts only when the module currently has an activity; otherwise nothing is called
    // and null is returned.
    return currentActivity?.let { activity ->
      voiceChatManager.startWindowCapture(activity)
    }
  }

  @ReactMethod
  fun stopWindowCapture() {
    voiceChatManager.stopWindowCapture()
  }

  @ReactMethod
  fun startWindowShare() {
    voiceChatManager.startWindowShare()
  }

  @ReactMethod
  fun stopWindowShare() {
    voiceChatManager.stopWindowShare()
  }

  @ReactMethod
  fun startWindowRecord(promise: Promise) {
    // A null path from the manager means recording did not start, and the promise is rejected with
    // "not started".
    val path = voiceChatManager.startWindowRecord()
    if (path != null) {
      promise.resolve(path)
    } else {
      promise.reject("error", "not started")
    }
  }

  @ReactMethod
  fun finishWindowRecord(promise: Promise) {
    // An IOException from writing or closing the file rejects the promise.
    try {
      voiceChatManager.finishWindowRecord()
    } catch (e: IOException) {
      promise.reject("error", e)
      return
    }
    promise.resolve("call success")
  }

  @ReactMethod
  fun cancelWindowRecord() {
    voiceChatManager.cancelWindowRecord()
  }

  @ReactMethod
  fun startScreenShare(config: ReadableMap, promise: Promise) {
    // Any other result, including an exception message or the null-context message given when no
    // service start has stored a context, rejects with the failure code.
    if (foregroundServiceBinding.startScreenShare(config) == ForegroundServiceBinding.RESULT_SUCCESS) {
      promise.resolve("SUCCESS_TO_START_SCREEN_SHARE_SERVICE")
    } else {
      promise.reject("FAILED_TO_START_SCREEN_SHARE_SERVICE", "failed to start the screen share")
    }
  }

  @ReactMethod
  fun stopScreenShare(promise: Promise) {
    // The stop goes out as another intent to the service, so success only means the intent was
    // sent, not that sharing has ended.
    if (foregroundServiceBinding.stopScreenShare() == ForegroundServiceBinding.RESULT_SUCCESS) {
      promise.resolve("SUCCESS_TO_STOP_SCREEN_SHARE_SERVICE")
    } else {
      promise.reject("FAILED_TO_STOP_SCREEN_SHARE_SERVICE", "failed to stop the screen share")
    }
  }

  /**
   * start or update ForegroundService
   * @return success: true, error: false
   */
  private fun startOrUpdateService(): Boolean {
    // The context passed is the base class's reactApplicationContext, and it is stored in the
    // shared binding for later screen-share calls.
    val result = foregroundServiceBinding.startOrUpdateService(reactApplicationContext)
    return if (result == ForegroundServiceBinding.RESULT_SUCCESS) {
      Logger.d(tag, "success ForegroundService start call")
      true
    } else if (result == ForegroundServiceBinding.ERROR_START_ALREADY_STARTED) {
      Logger.d(tag, "ForegroundService is already running")
      true
    } else {
      // A null result has no message, so a fixed text is logged instead.
      Logger.e(tag, result ?: "failed to start ForegroundService")
      false
    }
  }

  /**
   * hilt entry point
   */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface ForegroundServiceModuleEntryPoint {
    /**
     * Each getter returns the instance bound in SingletonComponent, and init calls them once per
     * module construction.
     */
    fun getVoiceChatManager(): VoiceChatManager
    fun getForegroundServiceBinding(): ForegroundServiceBinding
    fun getScreenSharingManager(): ScreenSharingManager
  }
}
