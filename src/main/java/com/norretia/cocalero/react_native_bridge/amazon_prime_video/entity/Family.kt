/*
 * Gson model whose tvAncestors list is nullable, so it is null when the key is absent.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class Family(
    @SerializedName("tvAncestors")
    val tvAncestors: List<TvAncestor>?
)
