/*
 * Looks up the preset voice data for an EffectAgora constant in voiceMap.
 */
package com.welvonex.cocalerovoicechat.agora

class AgoraVoiceEffect private constructor() {

    companion object {
        fun getData(effect: EffectAgora): AgoraVoiceEffectData? {
            return voiceMap[effect];
        }
    }
}
