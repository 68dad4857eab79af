/*
 * Pairs one SDK equalizer band with an integer gain and builds the full ten-band list used by the
 * voice presets.
 */
package com.welvonex.cocalerovoicechat.agora

import io.agora.rtc2.Constants

data class Equalization(
    val bandFrequency: Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY,
    val bandGain: Int,
) {
    companion object {
        /**
         * Arguments map by position to bands in ascending frequency, 31 Hz through 16 kHz, and the
         * returned list keeps that order, so swapping two arguments silently moves a gain to the
         * wrong band. For voiceHulk, -15 lands on BAND_31 and 1 on BAND_16K. Gains are stored as
         * given with no range check.
         */
        fun createList(
            band31: Int,
            band62: Int,
            band125: Int,
            band250: Int,
            band500: Int,
            band1K: Int,
            band2K: Int,
            band4K: Int,
            band8K: Int,
            band16K: Int,
        ): List<Equalization> {
            // Always exactly ten entries, one per band constant and each constant once, so a
            // preset never leaves a band out; zero gains are included as explicit entries.
            return listOf(
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_31,
                    bandGain = band31,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_62,
                    bandGain = band62,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_125,
                    bandGain = band125,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_250,
                    bandGain = band250,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_500,
                    bandGain = band500,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_1K,
                    bandGain = band1K,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_2K,
                    bandGain = band2K,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_4K,
                    bandGain = band4K,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_8K,
                    bandGain = band8K,
                ),
                Equalization(
                    bandFrequency = Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.AUDIO_EQUALIZATION_BAND_16K,
                    bandGain = band16K,
                ),
            )
        }
    }
}
