/*
 * Stand-in for the Agora RTC SDK's channel media options; a null field means "not set".
 */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeVideo;
    public Boolean publishCustomVideoTrack;
    public Boolean publishScreenCaptureVideo;
    public Boolean publishScreenCaptureAudio;
}
