/*
 * Stand-in for the Agora RTC SDK's raw external video frame.
 */
package io.agora.rtc2.video;

public class AgoraVideoFrame {
    public int format;
    public int stride;
    public int height;
    public long timeStamp;
    public byte[] buf;
}
