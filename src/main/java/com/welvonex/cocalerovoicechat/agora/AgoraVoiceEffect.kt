/*
 * Defines the fixed voice presets and the voiceMap table that AgoraVoiceEffect.getData reads to
 * look up the preset voice data for an EffectAgora constant.
 */
package com.welvonex.cocalerovoicechat.agora

class AgoraVoiceEffect private constructor() {

    companion object {
        fun getData(effect: EffectAgora): AgoraVoiceEffectData? {
            return voiceMap[effect];
        }
    }
}

/**
 * Pitch 1.0 with every equalizer gain and reverb value at zero; HULK and OLD_MAN set pitch below
 * 1.0, BOY and GIRL above it.
 */
private val voiceDefault = AgoraVoiceEffectData(
    1.0,
    Equalization.createList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    Reverb.createList(0, 0, 0, 0, 0),
);

private val voiceHulk = AgoraVoiceEffectData(
    0.7,
    Equalization.createList(-15, 3, -9, -8, -6, -4, -3, -2, -1, 1),
    Reverb.createList(0, 0, 0, 0, 0),
);

private val voiceBoy = AgoraVoiceEffectData(
    1.23,
    Equalization.createList(15, 11, -3, -5, -7, -7, -9, -15, -15, -15),
    Reverb.createList(0, 91, 44, 2, 4),
);

private val voiceGirl = AgoraVoiceEffectData(
    1.45,
    Equalization.createList(10, 6, 1, 1, -6, 13, 7, -14, 13, -13),
    Reverb.createList(0, 31, 44, -7, -11),
);

private val voiceOldMan = AgoraVoiceEffectData(
    0.80,
    Equalization.createList(-15, 0, 6, 1, -4, 1, -10, -5, 3, 3),
    Reverb.createList(0, 90, 43, -12, -12),
);

private val voiceEcho = AgoraVoiceEffectData(
    1.0,
    Equalization.createList(-8, -8, 5, 13, 2, 12, -3, 7, -2, -10),
    Reverb.createList(72, 9, 69, -13, -17),
);

/**
 * Every EffectAgora constant has an entry, so getData returns non-null for all of them; a new
 * constant needs a matching line here.
 */
internal val voiceMap = mapOf(
    Pair(EffectAgora.DEFAULT, voiceDefault),
    Pair(EffectAgora.HULK, voiceHulk),
    Pair(EffectAgora.BOY, voiceBoy),
    Pair(EffectAgora.GIRL, voiceGirl),
    Pair(EffectAgora.OLD_MAN, voiceOldMan),
    Pair(EffectAgora.ECHO, voiceEcho),
);
