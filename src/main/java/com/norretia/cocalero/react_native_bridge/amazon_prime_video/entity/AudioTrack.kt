/*
 * Gson model of one audio track; audioTrackId is nullable, so callers must handle a track without
 * an id.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class AudioTrack(
    @SerializedName("audioSubtype")
    val audioSubtype: String,
    @SerializedName("audioTrackId")
    val audioTrackId: String?,
    @SerializedName("displayName")
    val displayName: String
)
