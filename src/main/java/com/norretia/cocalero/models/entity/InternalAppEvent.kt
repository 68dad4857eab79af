/*
 * Carries the event details attached to an app entry. Because nextPlayableAt is a nullable
 * integer, a missing key decodes as null.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class InternalAppEvent(
    @SerializedName("scene") val scene: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("detailUrl") val detailUrl: String,
    @SerializedName("userNum") val userNum: Int,
    @SerializedName("nextPlayableAt") val nextPlayableAt: Int?,
)
