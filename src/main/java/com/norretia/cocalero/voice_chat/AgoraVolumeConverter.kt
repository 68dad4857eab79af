/*
 * Converts a volume to a slider position as 1000 times its square root, and converts back by
 * squaring and rounding up, clamping volumes to the converter's range. For example, volume 200
 * gives slider 14142, and 14.142 squared is about 199.996, which rounds up to 200.
 */
package com.norretia.cocalero.voice_chat

import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.sqrt

class AgoraVolumeConverter(private val minVolume: Int, private val maxVolume: Int) {

    companion object {
        private const val INT_FACTOR = 1000
        val max100 = AgoraVolumeConverter(0, 100)
        val max400 = AgoraVolumeConverter(0, 400)
    }

    fun getMinSlider(): Int = volumeToSlider(minVolume)
    fun getMaxSlider(): Int = volumeToSlider(maxVolume)

    fun volumeToSlider(volume: Int): Int = (sqrt(volume.coerceIn(minVolume, maxVolume).toDouble()) * INT_FACTOR).toInt()
    fun sliderToVolume(slider: Int): Int = ceil(slider.toDouble().div(INT_FACTOR).pow(2.0)).toInt().coerceIn(minVolume, maxVolume)
}
