/*
 * Holds one voice preset: a pitch value, equalizer band gains and reverb settings.
 */
package com.welvonex.cocalerovoicechat.agora

data class AgoraVoiceEffectData(
    val pitch: Double,
    val equalization: List<Equalization>,
    val reverb: List<Reverb>,
);
