/*
 * Wraps one RtcEngine so callers reach the SDK through a single object, and reports most calls to
 * an optional logHandler. Instances come only from create, which builds the engine and hands it to
 * the private constructor. Each logged method calls the engine first. It then passes the method
 * name, an ordered parameter map and the engine's integer result to log, and returns that same
 * result unchanged. The volume, voice-effect, spatial and frame-push methods skip logging, so they
 * never reach logHandler. connectionState, isSpeakerphoneEnabled and audioEffectManager cache
 * nothing and read the engine on every access.
 */
package com.welvonex.cocalerovoicechat.agora

import android.content.Context
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY
import io.agora.rtc2.Constants.AUDIO_REVERB_TYPE
import io.agora.rtc2.Constants.ExternalVideoSourceType
import io.agora.rtc2.Constants.SimulcastStreamMode
import io.agora.rtc2.IAudioEffectManager
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.ScreenCaptureParameters
import io.agora.rtc2.SimulcastStreamConfig
import io.agora.rtc2.video.AgoraVideoFrame
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

/**
 * Wrapper for RtcEngine.
 */
class RtcEngineWrapper private constructor(private val engine: RtcEngine) {

    /**
     * Called after logged engine calls with the method name, its parameters and return value.
     */
    var logHandler: ((name: String, parameters: Map<String, Any?>, retVal: Int) -> Unit)? = null

    /**
     * The SDK's connection state.
     */
    val connectionState: Int get() = engine.connectionState

    /**
     * Is the speaker enabled.
     */
    val isSpeakerphoneEnabled: Boolean get() = engine.isSpeakerphoneEnabled

    /**
     * Gets the IAudioEffectManager instance.
     *
     * @return The IAudioEffectManager instance.
     */
    val audioEffectManager: IAudioEffectManager get() = engine.audioEffectManager

    /**
     * Forwards straight to the engine without logging. The volume is passed on unchecked, and the
     * engine's status code is returned as is; the other adjust methods below work the same way.
     */
    fun adjustAudioMixingPlayoutVolume(volume: Int): Int {
        return engine.adjustAudioMixingPlayoutVolume(volume)
    }

    fun adjustAudioMixingPublishVolume(volume: Int): Int {
        return engine.adjustAudioMixingPublishVolume(volume)
    }

    fun adjustPlaybackSignalVolume(volume: Int): Int {
        return engine.adjustPlaybackSignalVolume(volume)
    }

    fun adjustRecordingSignalVolume(volume: Int): Int {
        return engine.adjustRecordingSignalVolume(volume)
    }

    /**
     * The call takes no arguments, so it is logged with an empty LinkedHashMap. logHandler still
     * receives the name and the result.
     */
    fun enableAudio(): Int {
        val retVal = engine.enableAudio()
        log("enableAudio", LinkedHashMap(), retVal)
        return retVal
    }

    fun enableLocalAudio(enabled: Boolean): Int {
        val retVal = engine.enableLocalAudio(enabled)
        log("enableLocalAudio", mutableMapOf("enabled" to enabled), retVal)
        return retVal
    }

    /**
     * All three arguments go into the log map under their own names in the order passed, since
     * mutableMapOf keeps insertion order.
     */
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean
    ): Int {
        val retVal = engine.enableAudioVolumeIndication(
            interval, smooth, reportVad
        )
        log("enableAudioVolumeIndication", mutableMapOf(
            "interval" to interval,
            "smooth" to smooth,
            "reportVad" to reportVad
        ), retVal)
        return retVal
    }

    /**
     * Only channelName and optionalUid go into the log map. The token and options reach the engine
     * but are never handed to logHandler.
     */
    fun joinChannel(
        token: String?,
        channelName: String?,
        optionalUid: Int,
        options: ChannelMediaOptions
    ): Int {
        val retVal = engine.joinChannel(
            token,
            channelName,
            optionalUid,
            options
        )
        log("joinChannel", mutableMapOf(
            "channelName" to channelName,
            "optionalUid" to optionalUid
        ), retVal)
        return retVal
    }

    fun leaveChannel(): Int {
        val retVal = engine.leaveChannel()
        log("leaveChannel", LinkedHashMap(), retVal)
        return retVal
    }

    fun muteLocalAudioStream(muted: Boolean): Int {
        val retVal = engine.muteLocalAudioStream(muted)
        log("muteLocalAudioStream", mutableMapOf("muted" to muted), retVal)
        return retVal
    }

    fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        val retVal = engine.muteRemoteAudioStream(uid, muted)
        log("muteRemoteAudioStream",
            mutableMapOf("uid" to uid, "muted" to muted),
            retVal)
        return retVal
    }

    fun pauseAudioMixing(): Int {
        val retVal = engine.pauseAudioMixing()
        log("pauseAudioMixing", LinkedHashMap(), retVal)
        return retVal
    }

    /**
     * The observer may be null and is forwarded as given. The log records no parameters, so a
     * handler cannot tell a registration from a null one.
     */
    fun registerAudioFrameObserver(observer: IAudioFrameObserver?): Int {
        val retVal = engine.registerAudioFrameObserver(observer)
        log("registerAudioFrameObserver", LinkedHashMap(), retVal)
        return retVal
    }

    fun resumeAudioMixing(): Int {
        val retVal = engine.resumeAudioMixing()
        log("resumeAudioMixing", LinkedHashMap(), retVal)
        return retVal
    }

    fun setAudioProfile(profile: Int): Int {
        val retVal = engine.setAudioProfile(profile)
        log("setAudioProfile", mutableMapOf("profile" to profile), retVal)
        return retVal
    }

    /**
     * Like setAudioProfile and setChannelProfile, it takes a raw Int and forwards it unchecked,
     * logging only that number.
     */
    fun setAudioScenario(scenario: Int): Int {
        val retVal = engine.setAudioScenario(scenario)
        log("setAudioScenario", mutableMapOf("scenario" to scenario), retVal)
        return retVal
    }

    fun setChannelProfile(profile: Int): Int {
        val retVal = engine.setChannelProfile(profile)
        log("setChannelProfile", mutableMapOf("profile" to profile), retVal)
        return retVal
    }

    fun setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker: Boolean): Int {
        val retVal = engine.setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker)
        log("setDefaultAudioRoutetoSpeakerphone", mutableMapOf(
            "defaultToSpeaker" to defaultToSpeaker
        ), retVal)
        return retVal
    }

    /**
     * No speaker state is kept here; isSpeakerphoneEnabled asks the engine each time it is read.
     */
    fun setEnableSpeakerphone(enabled: Boolean): Int {
        val retVal = engine.setEnableSpeakerphone(enabled)
        log("setEnableSpeakerphone", mutableMapOf("enabled" to enabled), retVal)
        return retVal
    }

    /**
     * Not logged, like setLocalVoicePitch and setLocalVoiceReverb below; the band and gain go to
     * the engine unchanged.
     */
    fun setLocalVoiceEqualization(bandFrequency: AUDIO_EQUALIZATION_BAND_FREQUENCY,
                                  bandGain: Int): Int {
        return engine.setLocalVoiceEqualization(bandFrequency, bandGain)
    }

    fun setLocalVoicePitch(pitch: Double): Int {
        return engine.setLocalVoicePitch(pitch)
    }

    /**
     * Takes the same key and value pair that a Reverb holds, so each element of Reverb.createList
     * can be applied with one call. Applying a list of five means five separate engine calls and
     * five return codes.
     */
    fun setLocalVoiceReverb(reverbKey: AUDIO_REVERB_TYPE, value: Int): Int {
        return engine.setLocalVoiceReverb(reverbKey, value)
    }

    /**
     * The raw parameter string is logged verbatim, including when it is null.
     */
    fun setParameters(parameters: String?): Int {
        val retVal = engine.setParameters(parameters)
        log("setParameters", mutableMapOf("parameters" to parameters), retVal)
        return retVal
    }

    fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int): Int {
        return engine.adjustUserPlaybackSignalVolume(uid, volume)
    }

    /**
     * Unlogged; pan and gain are forwarded exactly as given for the one remote uid.
     */
    fun setRemoteVoicePosition(uid: Int, pan: Double, gain: Double): Int {
        return engine.setRemoteVoicePosition(uid, pan, gain)
    }

    fun setVoiceBeautifierPreset(preset: Int): Int {
        val retVal = engine.setVoiceBeautifierPreset(preset)
        log("setVoiceBeautifierPreset", mutableMapOf("preset" to preset), retVal)
        return retVal
    }

    /**
     * All three integers are forwarded unchanged and logged under the keys preset, param1 and
     * param2.
     */
    fun setVoiceBeautifierParameters(
        preset: Int,
        param1: Int,
        param2: Int
    ): Int {
        val retVal = engine.setVoiceBeautifierParameters(preset, param1, param2)
        log("setVoiceBeautifierParameters",
            mutableMapOf(
                "preset" to preset,
                "param1" to param1,
                "param2" to param2
            ),
            retVal)
        return retVal
    }

    /**
     * All four arguments, including a null filePath, are logged in call order together with the
     * engine's result.
     */
    fun startAudioMixing(filePath: String?, loopback: Boolean,
                         cycle: Int, startPos: Int): Int {
        val retVal = engine.startAudioMixing(filePath, loopback, cycle, startPos)
        log("startAudioMixing", mutableMapOf(
            "filePath" to filePath,
            "loopback" to loopback,
            "cycle" to cycle,
            "startPos" to startPos
        ), retVal)
        return retVal
    }

    fun startEchoTest(intervalInSeconds: Int): Int {
        val retVal = engine.startEchoTest(intervalInSeconds)
        log("startEchoTest", mutableMapOf("intervalInSeconds" to intervalInSeconds), retVal)
        return retVal
    }

    fun stopAudioMixing(): Int {
        val retVal = engine.stopAudioMixing()
        log("stopAudioMixing", LinkedHashMap(), retVal)
        return retVal
    }

    fun stopEchoTest(): Int {
        val retVal = engine.stopEchoTest()
        log("stopEchoTest", LinkedHashMap(), retVal)
        return retVal
    }

    fun setExternalVideoSource(enable: Boolean,
                               useTexture: Boolean,
                               sourceType: ExternalVideoSourceType,
                               ): Int {
        val retVal = engine.setExternalVideoSource(enable, useTexture, sourceType)
        log("setExternalVideoSource",
            mutableMapOf(
                "enable" to enable,
                "useTexture" to useTexture,
                "sourceType" to sourceType
            ),
            retVal
        )
        return retVal
    }

    /**
     * The only method returning Boolean. It forwards the frame and returns the engine's answer
     * without logging, so per-frame pushes never reach logHandler.
     */
    fun pushExternalVideoFrame(frame: AgoraVideoFrame): Boolean {
        return engine.pushExternalVideoFrame(frame)
    }

    /**
     * The configuration object itself, not a copy, goes into the log map. What a handler records
     * depends on how it renders that object.
     */
    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration): Int {
        val retVal = engine.setVideoEncoderConfiguration(config)
        log("setVideoEncoderConfiguration", mutableMapOf(
            "config" to config
        ),
            retVal)
        return retVal
    }

    fun muteAllRemoteVideoStreams(muted: Boolean): Int {
        val retVal = engine.muteAllRemoteVideoStreams(muted)
        log("muteAllRemoteVideoStreams", mutableMapOf("muted" to muted), retVal)
        return retVal
    }

    fun muteRemoteVideoStream(uid: Int, muted: Boolean): Int {
        val retVal = engine.muteRemoteVideoStream(uid, muted)
        log("muteRemoteVideoStream",
            mutableMapOf("uid" to uid, "muted" to muted),
            retVal)
        return retVal
    }

    fun enableLocalVideo(enabled: Boolean): Int {
        val retVal = engine.enableLocalVideo(enabled)
        log("enableLocalVideo", mutableMapOf("enabled" to enabled), retVal)
        return retVal
    }

    fun muteLocalVideoStream(muted: Boolean): Int {
        val retVal = engine.muteLocalVideoStream(muted)
        log("muteLocalVideoStream", mutableMapOf("muted" to muted), retVal)
        return retVal
    }

    fun enableVideo(): Int {
        val retVal = engine.enableVideo()
        log("enableVideo", LinkedHashMap(), retVal)
        return retVal
    }

    fun disableVideo(): Int {
        val retVal = engine.disableVideo()
        log("disableVideo", LinkedHashMap(), retVal)
        return retVal
    }

    /**
     * Only the canvas uid is logged; the other canvas fields stay out of the parameter map.
     * setupRemoteVideo below logs the same way.
     */
    fun setupLocalVideo(videoCanvas: VideoCanvas): Int {
        val retVal = engine.setupLocalVideo(videoCanvas)
        log("setupLocalVideo", mutableMapOf("uid" to videoCanvas.uid), retVal)
        return retVal
    }

    fun setupRemoteVideo(videoCanvas: VideoCanvas): Int {
        val retVal = engine.setupRemoteVideo(videoCanvas)
        log("setupRemoteVideo", mutableMapOf("uid" to videoCanvas.uid), retVal)
        return retVal
    }

    /**
     * The role is a raw Int passed through without validation, and only that number is logged.
     */
    fun setClientRole(role: Int): Int {
        val retVal = engine.setClientRole(role)
        log("setClientRole", mutableMapOf("role" to role), retVal)
        return retVal
    }

    fun startScreenCapture(screenCaptureParameters: ScreenCaptureParameters): Int {
        val retVal = engine.startScreenCapture(screenCaptureParameters)
        log("startScreenCapture", mutableMapOf(
            "screenCaptureParameters" to screenCaptureParameters
        ),
            retVal)
        return retVal
    }

    fun stopScreenCapture(): Int {
        val retVal = engine.stopScreenCapture()
        log("stopScreenCapture", LinkedHashMap(), retVal)
        return retVal
    }

    /**
     * Unlike joinChannel, this logs the whole options object under the key options.
     */
    fun updateChannelMediaOptions(options: ChannelMediaOptions): Int {
        val retVal = engine.updateChannelMediaOptions(options)
        log("updateChannelMediaOptions",
            mutableMapOf("options" to options),
            retVal)
        return retVal
    }

    /**
     * Both the mode enum and the stream configuration object are placed in the log map as they
     * are.
     */
    fun setDualStreamMode(mode: SimulcastStreamMode,
                          streamConfig: SimulcastStreamConfig
    ): Int {
        val retVal = engine.setDualStreamMode(mode, streamConfig)
        log("setDualStreamMode", mutableMapOf(
            "mode" to mode,
            "streamConfig" to streamConfig
        ), retVal)
        return retVal
    }

    /**
     * Does nothing while logHandler is null. Otherwise the handler runs synchronously on the
     * caller's thread after the engine call has returned, so a slow handler delays every logged
     * method's return.
     */
    private fun log(name: String, parameters: Map<String, Any?>, retVal: Int) {
        logHandler?.invoke(name, parameters, retVal)
    }

    companion object {

        /**
         * Builds the engine through RtcEngine.create with the given context, app id and event
         * handler, then wraps it. Nothing here catches an exception from that call, so any failure
         * propagates to the caller.
         */
        fun create(context: Context, appId: String?, handler: IRtcEngineEventHandler?
        ): RtcEngineWrapper {
            val engine = RtcEngine.create(context, appId, handler)
            return RtcEngineWrapper(engine)
        }
    }
}
