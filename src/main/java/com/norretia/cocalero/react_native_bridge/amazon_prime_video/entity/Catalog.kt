/*
 * Gson model of a catalog entry, carrying its id, entity type and title as strings.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class Catalog(
    @SerializedName("id")
    val id: String,
    @SerializedName("entityType")
    val entityType: String,
    @SerializedName("title")
    val title: String
)
