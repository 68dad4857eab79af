/*
 * Holds one browser game read by Gson, with each JSON key mapped to the field of the same name;
 * user counts and play time come as min and max pairs.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON leaves a non-null field null or
 * zero.
 */
data class BrowserGame(
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: String,
    @SerializedName("name") val name: String,
    @SerializedName("maxUserNum") val maxUserNum: Int,
    @SerializedName("minUserNum") val minUserNum: Int,
    @SerializedName("maxPlayTime") val maxPlayTime: Int,
    @SerializedName("minPlayTime") val minPlayTime: Int,
    @SerializedName("mainUrl") val mainUrl: String,
    @SerializedName("inviteUrl") val inviteUrl: String,
    @SerializedName("dialog") val dialog: String,
)
