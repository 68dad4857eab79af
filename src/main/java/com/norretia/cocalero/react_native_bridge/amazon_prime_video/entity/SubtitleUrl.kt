/*
 * Gson model of one subtitle track, with its display name, language code and URL as strings.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class SubtitleUrl(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("url")
    val url: String
)
