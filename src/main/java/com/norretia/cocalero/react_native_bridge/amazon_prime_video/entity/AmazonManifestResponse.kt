package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

/**
 * Amazon Prime Player Manifest Data Class
 * it contains stream urls, Audio and Subtitle track data
 */
data class AmazonManifestResponse(
    @SerializedName("playbackUrls")
    val playbackUrls: PlaybackUrls,
    @SerializedName("subtitleUrls")
    val subtitleUrls: List<SubtitleUrl>,
    @SerializedName("forcedNarratives")
    val forcedNarratives: List<ForcedNarrative>
)
