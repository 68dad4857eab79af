/*
 * Maps raw integers back onto the SDK's AudioProfile and AudioScenario enums, falling back to a
 * fixed default instead of failing when no constant matches.
 */
package com.welvonex.cocalerovoicechat.agora

import io.agora.rtc2.Constants

class AgoraUtils private constructor() {

    companion object {
        /**
         * Scans every AudioProfile in declaration order and keeps the first whose getValue equals
         * value; an unmatched integer yields SPEECH_STANDARD, and getAudioScenario below does the
         * same with DEFAULT.
         */
        fun getAudioProfile(value: Int): Constants.AudioProfile {
            var profile: Constants.AudioProfile? = null;
            for (item in Constants.AudioProfile.values()) {
                if (Constants.AudioProfile.getValue(item) == value) {
                    profile = item;
                    break;
                }
            }
            return profile ?: Constants.AudioProfile.SPEECH_STANDARD;
        }

        fun getAudioScenario(value: Int): Constants.AudioScenario {
            var scenario: Constants.AudioScenario? = null;
            for (item in Constants.AudioScenario.values()) {
                if (Constants.AudioScenario.getValue(item) == value) {
                    scenario = item;
                    break;
                }
            }
            return scenario ?: Constants.AudioScenario.DEFAULT;
        }
    }
}
