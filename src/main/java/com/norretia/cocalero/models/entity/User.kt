/*
 * Describes a user decoded by Gson; name and uniqueId may be null, while userImage is declared
 * non-null.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("userImage") val userImage: String,
    @SerializedName("uniqueId") val uniqueId: String?,
)
