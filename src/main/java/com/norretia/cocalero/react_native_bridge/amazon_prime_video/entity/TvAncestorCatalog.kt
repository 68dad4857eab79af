/*
 * Gson model of a series-level catalog entry listed among a title's TV ancestors, with its id,
 * entity type and title.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class TvAncestorCatalog(
    @SerializedName("id")
    val id: String,
    @SerializedName("entityType")
    val entityType: String,
    @SerializedName("title")
    val title: String
)
