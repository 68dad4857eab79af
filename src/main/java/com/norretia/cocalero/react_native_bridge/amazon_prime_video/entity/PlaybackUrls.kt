/*
 * Gson model of playback URLs: a default set id, URL sets in a map keyed by string, and the audio
 * track list.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class PlaybackUrls(
    @SerializedName("defaultUrlSetId")
    val defaultUrlSetId: String,
    @SerializedName("urlSets")
    val urlSets: Map<String, UrlSet>,
    @SerializedName("audioTracks")
    val audioTracks: List<AudioTrack>
)
