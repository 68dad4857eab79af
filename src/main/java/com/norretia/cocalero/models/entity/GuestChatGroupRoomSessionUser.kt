/*
 * Holds one member of a guest chat group room session, as decoded from JSON by Gson.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class GuestChatGroupRoomSessionUser(
    @SerializedName("id") val id: Int,
    @SerializedName("isObserver") val isObserver: Boolean,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("guestUser") val guestUser: User,
)
