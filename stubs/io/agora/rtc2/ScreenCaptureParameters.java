/*
 * Stand-in for the Agora RTC SDK's screen capture parameters.
 */
package io.agora.rtc2;

/**
 * Fields start at Java defaults (0, false, null), unlike the Agora SDK, where
 * allowCaptureCurrentApp defaults to true and captureSignalVolume to 100.
 */
public class ScreenCaptureParameters {
    public boolean captureVideo;
    public boolean captureAudio;
    public VideoCaptureParameters videoCaptureParameters;
    public AudioCaptureParameters audioCaptureParameters;

    public static class VideoCaptureParameters {
        public int width;
        public int height;
        public int framerate;
        public int bitrate;
    }

    public static class AudioCaptureParameters {
        public int captureSignalVolume;
        public boolean allowCaptureCurrentApp;
    }
}
