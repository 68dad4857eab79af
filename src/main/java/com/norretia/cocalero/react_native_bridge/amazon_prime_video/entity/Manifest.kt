/*
 * Gson model of one stream manifest in a URL set, giving the manifest URL and the CDN serving it.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class Manifest(
    @SerializedName("url")
    val url: String,
    @SerializedName("cdn")
    val cdn: String
)
