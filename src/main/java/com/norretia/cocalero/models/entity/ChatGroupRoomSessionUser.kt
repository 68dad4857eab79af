/*
 * Ties one user to a room session with role flags, read from JSON by the named keys; isOwner and
 * isPlayer default to false.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class ChatGroupRoomSessionUser(
    @SerializedName("id") val id: Int,
    @SerializedName("isOwner") val isOwner: Boolean = false,
    @SerializedName("isObserver") val isObserver: Boolean,
    @SerializedName("isPlayer") val isPlayer: Boolean = false,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("user") val user: User
)
