/*
 * Stand-in for the Agora RTC SDK's audio effect manager (the engine's sound-effect player).
 */
package io.agora.rtc2;

public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain,
                   boolean publish, int startPos);
}
