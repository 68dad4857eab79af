/*
 * Stand-in for the Agora RTC SDK's engine event handler: the callbacks this project overrides,
 * each doing nothing by default, and the stats/info types they carry.
 */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    /**
     * Only duration and user count of the SDK's many RtcStats fields.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    /**
     * Only uid and frame size of the SDK's remote video stats.
     */
    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
    }

    public void onError(int err) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onAudioRouteChanged(int routing) {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onAudioMixingStateChanged(int state, int reason) {}
    public void onLocalAudioStateChanged(int state, int error) {}
    public void onRemoteVideoStats(RemoteVideoStats stats) {}
    public void onVideoSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {}
    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {}
}
