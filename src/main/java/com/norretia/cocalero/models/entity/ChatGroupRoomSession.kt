/*
 * Holds one app session in a chat group room, read from JSON by the named keys, and sorts its
 * members into owner, players and audience; guests are kept apart and never count as owner or
 * player.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class ChatGroupRoomSession(
    @SerializedName("id") val id: Int,
    @SerializedName("appId") val appId: Int,
    @SerializedName("appType") val appType: String,
    @SerializedName("appImage") val appImage: String,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("canObserve") val canObserve: Boolean,
    @SerializedName("matchingMode") val matchingMode: Int?,
    @SerializedName("internalApp") val internalApp: InternalApp? = null,
    @SerializedName("externalApp") val externalApp: ExternalApp? = null,
    @SerializedName("browserGame") val browserGame: BrowserGame? = null,
    @SerializedName("chatGroupRoomId") val chatGroupRoomId: Int,
    @SerializedName("chatGroupRoomSessionUsers") val chatGroupRoomSessionUsers: List<ChatGroupRoomSessionUser>,
    @SerializedName("guestChatGroupRoomSessionUsers") val guestChatGroupRoomSessionUsers: List<GuestChatGroupRoomSessionUser>
) {

    /**
     * Returns the first member flagged as owner, or null if there is none; a deleted owner is
     * still returned.
     */
    fun owner() = chatGroupRoomSessionUsers.firstOrNull { it.isOwner == true }
    fun players() = chatGroupRoomSessionUsers.filter { it.isPlayer == true }.filter { !it.isDeleted }

    fun audience(): List<ChatGroupRoomSessionUser> {
        // If neither observe flag is set, every non-deleted non-player counts as audience;
        // otherwise members also need isObserver. So a non-player with isObserver false is
        // audience only in the first case.
        if (canObserve != true && (internalApp?.canObserve != true)) {
            return chatGroupRoomSessionUsers.filter { !it.isDeleted && it.isPlayer == false } + guests { !it.isDeleted }
        }
        return chatGroupRoomSessionUsers.filter { !it.isDeleted && it.isPlayer == false && it.isObserver } + guests { !it.isDeleted && it.isObserver }
    }

    // A guest's user sits under guestUser; as a session member it is never owner or player.
    private fun guests(predicate: (GuestChatGroupRoomSessionUser) -> Boolean) = guestChatGroupRoomSessionUsers.filter(predicate)
        .map { ChatGroupRoomSessionUser(id = it.id, isObserver = it.isObserver, isDeleted = it.isDeleted, user = it.guestUser) }


}
