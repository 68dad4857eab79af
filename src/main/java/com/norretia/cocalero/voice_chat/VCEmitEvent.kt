/*
 * Holds the string constants for voice chat events that are emitted under one event name: the
 * action names that identify each event, and a name and key for reporting a failed action. Every
 * class here has a private constructor and only companion constants, so each one serves as a
 * namespace and is never instantiated.
 */
package com.norretia.cocalero.voice_chat

class VCEmitEvent private constructor() {

  companion object {
    const val NAME = "VoiceChatEvent"
  }

  /**
   * Each action string is identical to the name of its constant.
   */
  class Actions private constructor() {
    companion object {
      const val onAdjustOwnPlaybackVolume: String = "onAdjustOwnPlaybackVolume"
      const val onAdjustOwnRecordingVolume: String = "onAdjustOwnRecordingVolume"
      const val onAudioMixingStateChanged: String = "onAudioMixingStateChanged"
      const val onAudioRouteChanged: String = "onAudioRouteChanged"
      const val onAudioVolumeIndication: String = "onAudioVolumeIndication"
      const val onConnected: String = "onConnected"
      const val onConnectionStateChanged: String = "onConnectionStateChanged"
      const val onDisconnected: String = "onDisconnected"
      const val onError: String = "onError"
      const val onLocalAudioStateChanged: String = "onLocalAudioStateChanged"
      const val onMuted: String = "onMuted"
      const val onUnMuted: String = "onUnMuted"
      const val onRemoteVideoStats: String = "onRemoteVideoStats"
      const val onUserJoined: String = "onUserJoined"
      const val onUserOffline: String = "onUserOffline"
      const val onVideoSubscribeStateChanged: String = "onVideoSubscribeStateChanged"
      const val onVoiceEffectChanged: String = "onVoiceEffectChanged"
    }
  }

  /**
   * NAME and DATA_KEY are the name and data key used to report an action that failed.
   */
  class ActionsFailed private constructor() {
    companion object {
      const val NAME: String = "failed"
      const val DATA_KEY: String = "failed_action"
    }
  }
}
