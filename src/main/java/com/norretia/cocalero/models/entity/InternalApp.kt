/*
 * Describes one app entry decoded from JSON by Gson, with each property filled from the key named
 * in its annotation; the nested event is optional.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

/**
 * Player counts and play times each come as a minimum and maximum pair. The event property stays
 * null when the JSON has no event key or sets it to null.
 */
data class InternalApp(
    @SerializedName("id") val id: Int,
    @SerializedName("category") val category: String,
    @SerializedName("image") val image: String,
    @SerializedName("name") val name: String,
    @SerializedName("banner") val banner: String,
    @SerializedName("webgameUrl") val webgameUrl: String,
    @SerializedName("howtoUrl") val howtoUrl: String,
    @SerializedName("maxUserNum") val maxUserNum: Int,
    @SerializedName("minUserNum") val minUserNum: Int,
    @SerializedName("maxPlayTime") val maxPlayTime: Int,
    @SerializedName("minPlayTime") val minPlayTime: Int,
    @SerializedName("supportLang") val supportLang: Boolean,
    @SerializedName("canJoinHalfway") val canJoinHalfway: Boolean,
    @SerializedName("canObserve") val canObserve: Boolean,
    @SerializedName("supportWeb") val supportWeb: Boolean,
    @SerializedName("enableScreenShare") val enableScreenShare: Boolean,
    @SerializedName("event") val event: InternalAppEvent?,
)
