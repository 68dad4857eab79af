/*
 * Holds one reverb setting as an engine reverb-type key plus an integer value; createList builds
 * the full set of five settings from separate arguments.
 */
package com.welvonex.cocalerovoicechat.agora

import io.agora.rtc2.Constants.AUDIO_REVERB_TYPE

/**
 * A single reverb setting.
 */
data class Reverb(
    val reverbKey: AUDIO_REVERB_TYPE,
    val value: Int
) {
    companion object {
        /**
         * Returns exactly five settings in a fixed order (room size, wet delay, strength, wet
         * level, dry level), one per argument, with no range checks on the values.
         */
        fun createList(roomSize: Int, wetDelay: Int, strength: Int,
                       wetLevel: Int, dryLevel: Int
        ): List<Reverb> {
            return listOf(
                Reverb(AUDIO_REVERB_TYPE.AUDIO_REVERB_ROOM_SIZE, roomSize),
                Reverb(AUDIO_REVERB_TYPE.AUDIO_REVERB_WET_DELAY, wetDelay),
                Reverb(AUDIO_REVERB_TYPE.AUDIO_REVERB_STRENGTH, strength),
                Reverb(AUDIO_REVERB_TYPE.AUDIO_REVERB_WET_LEVEL, wetLevel),
                Reverb(AUDIO_REVERB_TYPE.AUDIO_REVERB_DRY_LEVEL, dryLevel)
            )
        }
    }
}
