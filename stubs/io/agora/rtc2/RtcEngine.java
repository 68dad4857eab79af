/*
 * Stand-in for the Agora RTC engine (io.agora.rtc2.RtcEngine): a plain in-process engine with no
 * media and no cloud. Every call returns ERR_OK (0) unless noted and keeps the state it is given;
 * engines of this process that join the same channel name see each other as remote users.
 * Callbacks are delivered synchronously on the calling thread before the call returns, so the
 * order is fixed: joinChannel gives onConnectionStateChanged(CONNECTING), (CONNECTED),
 * onJoinChannelSuccess, onAudioRouteChanged, onLocalAudioStateChanged, onUserJoined for the hosts
 * already there; leaveChannel gives onLeaveChannel, then onConnectionStateChanged(DISCONNECTED).
 * Audio volume indication (once enabled) is reported on join and after each change of a volume,
 * mute or peer, not on a timer: one call for the local user (uid 0) and one for audible remotes.
 */
package io.agora.rtc2;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.view.SurfaceView;

import io.agora.rtc2.extensions.MediaProjectionMgr;
import io.agora.rtc2.video.AgoraVideoFrame;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final int SCREEN_CAPTURE_NOTIFICATION_ID = 0x5c5c;

    private final Context context;
    private final IRtcEngineEventHandler handler;

    private String channel;
    private int uid;
    private long joinedAt;
    private ChannelMediaOptions options;
    private int connectionState = Constants.CONNECTION_STATE_DISCONNECTED;
    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int audioProfile;
    private int audioScenario;
    private final Map<String, Object> parameters = new HashMap<>();

    private boolean audioEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean localAudioMuted;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private final Map<Integer, Integer> userPlaybackVolumes = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Map<Integer, double[]> remoteVoicePositions = new HashMap<>();
    private boolean defaultToSpeaker = true;
    private boolean speakerphone = true;
    private int indicationInterval;
    private boolean indicationVad;
    private boolean echoTesting;
    private IAudioFrameObserver audioFrameObserver;

    private int mixingState;
    private String mixingFile;
    private int mixingPlayoutVolume = 100;
    private int mixingPublishVolume = 100;
    private final Map<Integer, String> playingEffects = new HashMap<>();

    private double voicePitch = 1.0;
    private final Map<Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY, Integer> equalization =
            new EnumMap<>(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.class);
    private final Map<Constants.AUDIO_REVERB_TYPE, Integer> reverb = new EnumMap<>(Constants.AUDIO_REVERB_TYPE.class);
    private int beautifierPreset;
    private int[] beautifierParameters;

    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localVideoMuted;
    private boolean allRemoteVideoMuted;
    private final Map<Integer, Boolean> remoteVideoMuted = new HashMap<>();
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private boolean externalVideoSource;
    private Constants.ExternalVideoSourceType externalVideoSourceType;
    private AgoraVideoFrame lastPushedFrame;
    private VideoEncoderConfiguration encoderConfiguration;
    private Constants.SimulcastStreamMode dualStreamMode;
    private SimulcastStreamConfig dualStreamConfig;
    private ScreenCaptureParameters screenCapture;

    /**
     * playEffect here only records the file under its sound ID and ignores loops, pitch, pan,
     * gain, publish and start position, while Agora plays the effect.
     */
    private final IAudioEffectManager audioEffectManager = (soundId, filePath, loopCount, pitch, pan, gain, publish, startPos) -> {
        playingEffects.put(soundId, filePath);
        return Constants.ERR_OK;
    };

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The app ID is ignored in this stub, while Agora uses it to initialize the engine.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(context, handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void emit(Consumer<IRtcEngineEventHandler> event) {
        if (handler != null) event.accept(handler);
    }

    private List<RtcEngine> peers(boolean withSelf) {
        synchronized (CHANNELS) {
            List<RtcEngine> list = channel == null ? null : CHANNELS.get(channel);
            List<RtcEngine> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
            if (!withSelf) copy.remove(this);
            return copy;
        }
    }

    private boolean isHost() {
        return clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private void setConnectionState(int state, int reason) {
        connectionState = state;
        emit(h -> h.onConnectionStateChanged(state, reason));
    }

    // Speaker level 0..255 from the recording volume (0..400); silent while not capturing or muted.
    private int level() {
        if (channel == null || !audioEnabled || !localAudioEnabled || localAudioMuted) return 0;
        return Math.min(255, recordingVolume * 255 / 400);
    }

    private static IRtcEngineEventHandler.AudioVolumeInfo volumeInfo(int uid, int volume, int vad) {
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = uid;
        info.volume = volume;
        info.vad = vad;
        return info;
    }

    private void indicate() {
        if (channel == null || indicationInterval <= 0) return;
        int local = level();
        IRtcEngineEventHandler.AudioVolumeInfo[] self = {volumeInfo(0, local, indicationVad && local > 0 ? 1 : 0)};
        emit(h -> h.onAudioVolumeIndication(self, local));
        List<IRtcEngineEventHandler.AudioVolumeInfo> remotes = new ArrayList<>();
        int total = 0;
        for (RtcEngine peer : peers(false)) {
            if (!peer.isHost() || mutedRemoteAudio.contains(peer.uid)) continue;
            int volume = Math.min(255, peer.level() * playbackVolume / 100
                    * userPlaybackVolumes.getOrDefault(peer.uid, 100) / 100);
            if (volume == 0) continue;
            remotes.add(volumeInfo(peer.uid, volume, 0));
            total += volume;
        }
        if (remotes.isEmpty()) return;
        int mixed = Math.min(255, total);
        emit(h -> h.onAudioVolumeIndication(remotes.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), mixed));
    }

    private int volumesChanged() {
        for (RtcEngine engine : peers(true)) engine.indicate();
        return Constants.ERR_OK;
    }

    private int route() {
        AudioManager manager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            for (AudioDeviceInfo device : manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                switch (device.getType()) {
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                    case AudioDeviceInfo.TYPE_USB_HEADSET:
                        return Constants.AUDIO_ROUTE_HEADSET;
                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                        return Constants.AUDIO_ROUTE_HEADSETNOMIC;
                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                        return Constants.AUDIO_ROUTE_HEADSETBLUETOOTH;
                }
            }
        }
        return speakerphone ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE;
    }

    /**
     * The token is never checked in this stub, while Agora uses it to authenticate the join.
     */
    public int joinChannel(String token, String channelName, int optionalUid, ChannelMediaOptions options) {
        if (channel != null) return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        if (channelName == null || channelName.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = System.currentTimeMillis();
        this.options = options;
        speakerphone = defaultToSpeaker;
        setConnectionState(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
        setConnectionState(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        emit(h -> h.onJoinChannelSuccess(channelName, uid, 0));
        int routing = route();
        emit(h -> h.onAudioRouteChanged(routing));
        if (audioEnabled && localAudioEnabled) {
            emit(h -> h.onLocalAudioStateChanged(Constants.LOCAL_AUDIO_STREAM_STATE_RECORDING, Constants.LOCAL_AUDIO_STREAM_ERROR_OK));
        }
        for (RtcEngine other : others) {
            if (other.isHost()) emit(h -> h.onUserJoined(other.uid, 0));
            if (isHost()) other.emit(h -> h.onUserJoined(uid, 0));
        }
        return volumesChanged();
    }

    public int leaveChannel() {
        if (channel == null) return Constants.ERR_OK;
        List<RtcEngine> others = peers(false);
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
        }
        channel = null;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        stats.users = others.size() + 1;
        emit(h -> h.onLeaveChannel(stats));
        setConnectionState(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        for (RtcEngine other : others) {
            if (isHost()) other.emit(h -> h.onUserOffline(uid, Constants.USER_OFFLINE_QUIT));
            other.volumesChanged();
        }
        return Constants.ERR_OK;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        this.options = options;
        return Constants.ERR_OK;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    /**
     * Setting the role here only stores it, so nothing is reported; in a channel Agora then calls
     * onClientRoleChanged, and peers see the user join or go offline.
     */
    public int setClientRole(int role) {
        clientRole = role;
        return Constants.ERR_OK;
    }

    public int setAudioProfile(int profile) {
        audioProfile = profile;
        return Constants.ERR_OK;
    }

    public int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return Constants.ERR_OK;
    }

    public int setParameters(String parameters) {
        try {
            JSONObject json = new JSONObject(parameters);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                this.parameters.put(key, json.get(key));
            }
            return Constants.ERR_OK;
        } catch (JSONException | NullPointerException e) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
    }

    public int enableAudio() {
        audioEnabled = true;
        return volumesChanged();
    }

    public int enableLocalAudio(boolean enabled) {
        boolean changed = localAudioEnabled != enabled;
        localAudioEnabled = enabled;
        if (changed && channel != null && audioEnabled) {
            int state = enabled ? Constants.LOCAL_AUDIO_STREAM_STATE_RECORDING : Constants.LOCAL_AUDIO_STREAM_STATE_STOPPED;
            emit(h -> h.onLocalAudioStateChanged(state, Constants.LOCAL_AUDIO_STREAM_ERROR_OK));
        }
        return volumesChanged();
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return volumesChanged();
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid);
        return volumesChanged();
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return volumesChanged();
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return volumesChanged();
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        userPlaybackVolumes.put(uid, volume);
        return volumesChanged();
    }

    public int setRemoteVoicePosition(int uid, double pan, double gain) {
        remoteVoicePositions.put(uid, new double[]{pan, gain});
        return Constants.ERR_OK;
    }

    /**
     * The smooth argument is ignored here, and interval only switches reports on when above zero,
     * while Agora reports every interval milliseconds and uses smooth to smooth the volume.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        indicationInterval = interval;
        indicationVad = reportVad;
        return volumesChanged();
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return Constants.ERR_OK;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        this.defaultToSpeaker = defaultToSpeaker;
        if (channel == null) speakerphone = defaultToSpeaker;
        return Constants.ERR_OK;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        if (channel != null) {
            int routing = route();
            emit(h -> h.onAudioRouteChanged(routing));
        }
        return Constants.ERR_OK;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    /**
     * The echo test here only sets a flag and ignores its interval, while Agora records the local
     * voice and plays it back after that many seconds.
     */
    public int startEchoTest(int intervalInSeconds) {
        echoTesting = true;
        return Constants.ERR_OK;
    }

    public int stopEchoTest() {
        echoTesting = false;
        return Constants.ERR_OK;
    }

    private void setMixingState(int state, int reason) {
        mixingState = state;
        emit(h -> h.onAudioMixingStateChanged(state, reason));
    }

    // A local path must be readable; "/assets/..." and URLs are taken as given.
    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        mixingFile = filePath;
        boolean readable = filePath != null && (filePath.startsWith("/assets/") || filePath.contains("://")
                || new File(filePath).canRead());
        if (readable) {
            setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER);
        } else {
            setMixingState(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
        }
        return Constants.ERR_OK;
    }

    public int stopAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING || mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            setMixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
        }
        return Constants.ERR_OK;
    }

    public int pauseAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            setMixingState(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER);
        }
        return Constants.ERR_OK;
    }

    public int resumeAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER);
        }
        return Constants.ERR_OK;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingPlayoutVolume = volume;
        return Constants.ERR_OK;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        mixingPublishVolume = volume;
        return Constants.ERR_OK;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public int setLocalVoicePitch(double pitch) {
        voicePitch = pitch;
        return Constants.ERR_OK;
    }

    public int setLocalVoiceEqualization(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY bandFrequency, int bandGain) {
        equalization.put(bandFrequency, bandGain);
        return Constants.ERR_OK;
    }

    public int setLocalVoiceReverb(Constants.AUDIO_REVERB_TYPE reverbKey, int value) {
        reverb.put(reverbKey, value);
        return Constants.ERR_OK;
    }

    public int setVoiceBeautifierPreset(int preset) {
        beautifierPreset = preset;
        return Constants.ERR_OK;
    }

    public int setVoiceBeautifierParameters(int preset, int param1, int param2) {
        beautifierPreset = preset;
        beautifierParameters = new int[]{param1, param2};
        return Constants.ERR_OK;
    }

    public int enableVideo() {
        videoEnabled = true;
        return Constants.ERR_OK;
    }

    public int disableVideo() {
        videoEnabled = false;
        return Constants.ERR_OK;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        Constants.VideoSourceType source = externalVideoSource
                ? Constants.VideoSourceType.VIDEO_SOURCE_CUSTOM : Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY;
        int state = enabled ? Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING : Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED;
        emit(h -> h.onLocalVideoStateChanged(source, state, Constants.LOCAL_VIDEO_STREAM_ERROR_OK));
        return Constants.ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return Constants.ERR_OK;
    }

    // Muting all resets the per-user choices; a later per-user call overrides it for that user.
    public int muteAllRemoteVideoStreams(boolean muted) {
        allRemoteVideoMuted = muted;
        remoteVideoMuted.clear();
        return Constants.ERR_OK;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        remoteVideoMuted.put(uid, muted);
        return Constants.ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return Constants.ERR_OK;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return Constants.ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return Constants.ERR_OK;
    }

    public int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config) {
        dualStreamMode = mode;
        dualStreamConfig = config;
        return Constants.ERR_OK;
    }

    /**
     * useTexture is ignored in this stub, while Agora uses it to choose texture frames over raw
     * buffers.
     */
    public int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        externalVideoSource = enable;
        externalVideoSourceType = sourceType;
        return Constants.ERR_OK;
    }

    // Accepted only while a VIDEO_FRAME external source is enabled and the frame carries data.
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        if (!externalVideoSource || externalVideoSourceType != Constants.ExternalVideoSourceType.VIDEO_FRAME
                || frame == null || frame.buf == null) {
            return false;
        }
        lastPushedFrame = frame;
        return true;
    }

    // Shows the notification given to MediaProjectionMgr while the screen is captured.
    public int startScreenCapture(ScreenCaptureParameters parameters) {
        screenCapture = parameters;
        MediaProjectionMgr.ConfigFactory factory = MediaProjectionMgr.getConfigFactory();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (factory != null && factory.getNotification() != null && manager != null) {
            manager.notify(SCREEN_CAPTURE_NOTIFICATION_ID, factory.getNotification());
        }
        emit(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_PRIMARY,
                Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING, Constants.LOCAL_VIDEO_STREAM_ERROR_OK));
        return Constants.ERR_OK;
    }

    public int stopScreenCapture() {
        if (screenCapture == null) return Constants.ERR_OK;
        screenCapture = null;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) manager.cancel(SCREEN_CAPTURE_NOTIFICATION_ID);
        emit(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_PRIMARY,
                Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED, Constants.LOCAL_VIDEO_STREAM_ERROR_OK));
        return Constants.ERR_OK;
    }
}
