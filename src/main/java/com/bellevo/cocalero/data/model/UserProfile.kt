/*
 * Immutable profile: display name, icon resource id, owner flag (default false).
 */
package com.bellevo.cocalero.data.model

data class UserProfile(
    val name: String,
    val iconResourceId: Int,
    val isOwner: Boolean = false
)
