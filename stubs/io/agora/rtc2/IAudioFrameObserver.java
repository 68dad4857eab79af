/*
 * Stand-in for the Agora RTC SDK's raw audio frame observer type; the project only registers null.
 */
package io.agora.rtc2;

public interface IAudioFrameObserver {
}
