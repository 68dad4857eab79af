/*
 * Shares the screen into the voice channel for ForegroundService. start reads a ScreenShareData
 * from the intent extras and has AgoraManager capture the screen, with an ongoing notification
 * whose button sends ForeConstants.ACTION_SS_STOP back to the service; stop ends the capture and
 * does nothing while not sharing. The engine's local video state for the screen source is sent
 * to JavaScript as screenShareEvent actions: ss_onStarted, ss_onStopped and ss_onError. Starting
 * needs the app in the foreground, where the capture permission can be asked.
 */
package com.norretia.cocalero.screen_share

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import com.welvonex.cocalerovoicechat.agora.AgoraManager
import com.welvonex.cocalerovoicechat.models.AudioVolumeInfo
import com.norretia.cocalero.AppLifecycle
import com.norretia.cocalero.R
import com.norretia.cocalero.foregroundservice.ForeConstants
import com.norretia.cocalero.foregroundservice.ForegroundService
import com.norretia.cocalero.utils.window_capture.CaptureConstants
import dagger.hilt.android.qualifiers.ApplicationContext
import io.agora.rtc2.Constants
import io.agora.rtc2.video.VideoEncoderConfiguration
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenSharingManager @Inject constructor(@ApplicationContext private val context: Context) {

    @Inject
    lateinit var appLifecycle: AppLifecycle

    @Inject
    lateinit var eventEmitter: EventEmitter

    private val tag = ScreenSharingManager::class.simpleName!!

    private val agoraManager: AgoraManager by lazy { AgoraManager.getInstance(context, "YOUR_AGORA_APP_ID") }

    private var sharing = false
    private var listening = false

    /**
     * Size, frame rate and bitrate of the shared video, and whether the device audio is shared
     * too, at what capture volume.
     */
    data class ScreenShareData(
        val width: Int,
        val height: Int,
        val frameRate: Int,
        val bitrate: Int,
        val captureAudio: Boolean,
        val captureAudioVolume: Int,
    ) {
        companion object {
            const val KEY_WIDTH = "width"
            const val KEY_HEIGHT = "height"
            const val KEY_FRAME_RATE = "frame_rate"
            const val KEY_BITRATE = "bitrate"
            const val KEY_CAPTURE_AUDIO = "capture_audio"
            const val KEY_CAPTURE_AUDIO_VOLUME = "capture_audio_volume"

            /**
             * Copies only the keys the map contains, so create falls back to its defaults.
             */
            fun toBundle(config: ReadableMap): Bundle {
                return Bundle().apply {
                    listOf(KEY_WIDTH, KEY_HEIGHT, KEY_FRAME_RATE, KEY_BITRATE, KEY_CAPTURE_AUDIO_VOLUME).forEach {
                        if (config.hasKey(it)) putInt(it, config.getInt(it))
                    }
                    if (config.hasKey(KEY_CAPTURE_AUDIO)) {
                        putBoolean(KEY_CAPTURE_AUDIO, config.getBoolean(KEY_CAPTURE_AUDIO))
                    }
                }
            }

            fun create(extras: Bundle): ScreenShareData = ScreenShareData(
                extras.getInt(KEY_WIDTH, CaptureConstants.MAX_VIDEO_WIDTH),
                extras.getInt(KEY_HEIGHT, CaptureConstants.MAX_VIDEO_HEIGHT),
                extras.getInt(KEY_FRAME_RATE, CaptureConstants.frameRate),
                extras.getInt(KEY_BITRATE, VideoEncoderConfiguration.STANDARD_BITRATE),
                extras.getBoolean(KEY_CAPTURE_AUDIO, false),
                extras.getInt(KEY_CAPTURE_AUDIO_VOLUME, 10),
            )
        }
    }

    /**
     * Only the screen source matters here; every other engine event is left to VoiceChatManager.
     */
    private val agoraListener = object : AgoraManager.AgoraListener {
        override fun onLocalVideoStateChanged(source: Constants.VideoSourceType?, state: Int, error: Int) {
            if (source != Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_PRIMARY) return
            when (state) {
                Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING -> emit(ForeConstants.EMIT_ACTION_SS_ON_STARTED)
                Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED -> emit(ForeConstants.EMIT_ACTION_SS_ON_STOPPED)
                Constants.LOCAL_VIDEO_STREAM_STATE_FAILED -> {
                    emit(ForeConstants.EMIT_ACTION_SS_ON_ERROR, error)
                    stop()
                }
            }
        }

        override fun onJoinChannelSuccess() = Unit
        override fun onError(err: Int) = Unit
        override fun onLog(message: String) = Unit
        override fun onLeaveChannel() = Unit
        override fun onUserJoined(uid: Int, elapsed: Int) = Unit
        override fun onAudioVolumeIndication(speakers: List<AudioVolumeInfo>?, totalVolume: Int) = Unit
        override fun onUserOffline(uid: Int, reason: Int) = Unit
        override fun onAudioRouteChanged(routing: Int) = Unit
        override fun onConnectionStateChanged(state: Int, reason: Int) = Unit
        override fun onAudioMixingStateChanged(state: Int, reason: Int) = Unit
        override fun onLocalAudioStateChanged(state: Int, error: Int) = Unit
        override fun onRemoteVideoStats(uid: Int, width: Int, height: Int) = Unit
        override fun onVideoSubscribeStateChanged(channel: String?, uid: Int, oldState: Int, newState: Int, elapseSinceLastState: Int) = Unit
        override fun onApiCall(name: String, parameters: Map<String, Any?>, retVal: Int) = Unit
    }

    /**
     * A start while sharing restarts the capture with the new data.
     */
    fun start(bundle: Bundle) {
        if (!appLifecycle.foreground) {
            Logger.w(tag, "start: app is in the background")
            emit(ForeConstants.EMIT_ACTION_SS_ON_ERROR)
            return
        }
        stop()
        if (!listening) {
            agoraManager.addListener(agoraListener)
            listening = true
        }
        val data = ScreenShareData.create(bundle)
        val videoConfig = VideoEncoderConfiguration()
        videoConfig.dimensions = VideoEncoderConfiguration.VideoDimensions(data.width, data.height)
        videoConfig.frameRate = data.frameRate
        videoConfig.bitrate = data.bitrate
        sharing = true
        agoraManager.startScreenCapture(videoConfig, data.captureAudio, data.captureAudioVolume, createNotification())
    }

    fun stop() {
        if (!sharing) return
        sharing = false
        agoraManager.stopScreenCapture()
    }

    /**
     * Called when ForegroundService is destroyed: ends any capture and stops listening.
     */
    fun recycle() {
        stop()
        if (listening) {
            agoraManager.removeListener(agoraListener)
            listening = false
        }
    }

    private fun emit(action: String, error: Int? = null) {
        val data = Arguments.createMap()
        error?.let { data.putInt("error", it) }
        eventEmitter.sendEvent(ForeConstants.EMIT_EVENT_SCREEN_SHARE, action, data)
    }

    private fun createNotification(): Notification {
        val channelId = context.getString(R.string.notification_screen_share_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, context.getString(R.string.screen_share), NotificationManager.IMPORTANCE_LOW)
            channel.description = context.getString(R.string.screen_sharing_notification)
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        val stopIntent = Intent(context, ForegroundService::class.java).setAction(ForeConstants.ACTION_SS_STOP)
        return NotificationCompat.Builder(context, channelId)
            .setContentTitle(context.getString(R.string.screen_sharing))
            .setSmallIcon(R.drawable.ic_stat_name)
            .setOngoing(true)
            .addAction(
                R.drawable.ic_stat_name,
                context.getString(R.string.screen_share_stop),
                PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE)
            )
            .build()
    }
}
