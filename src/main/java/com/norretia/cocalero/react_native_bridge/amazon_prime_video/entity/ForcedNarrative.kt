/*
 * Gson model of a forced narrative track, giving its display name, language code and URL.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class ForcedNarrative(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("url")
    val url: String
)
