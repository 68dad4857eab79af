/*
 * Describes an external Android app read from JSON by the named keys: its store and app
 * identifiers, its listed users and an installed flag.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class ExternalApp(
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: String,
    @SerializedName("name") val name: String,
    @SerializedName("androidStoreId") val androidStoreId: String,
    @SerializedName("androidAppId") val androidAppId: String,
    @SerializedName("users") val users: List<User>,
    @SerializedName("installed") val installed: Boolean
)
