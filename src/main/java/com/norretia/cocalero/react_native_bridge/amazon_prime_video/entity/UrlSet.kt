/*
 * Gson-mapped wrapper: the JSON object's "urls" key deserializes into a Urls instance.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class UrlSet(
    @SerializedName("urls")
    val urls: Urls,
)
