/*
 * Immutable value holder that pairs a uid with volume and vad integers.
 */
package com.welvonex.cocalerovoicechat.models

data class AudioVolumeInfo(
    val uid: Int,
    val volume: Int,
    val vad: Int,
)
