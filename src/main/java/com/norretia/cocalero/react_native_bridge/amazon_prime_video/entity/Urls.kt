/*
 * Gson-mapped holder whose "manifest" JSON key deserializes into a Manifest object, one level
 * below UrlSet.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class Urls(
    @SerializedName("manifest")
    val manifest: Manifest,
)
