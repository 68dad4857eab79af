/*
 * Holds a single uid, read from the JSON key of the same name.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class SpeakerEffectUser(
    @SerializedName("uid") val uid: Int,
)

/**
 * Turns a list into a set of its uids; duplicate uids collapse into one, and an empty list gives
 * an empty set.
 */
fun List<SpeakerEffectUser>.toUidSet(): Set<Int> {
    return this.map { it.uid }.toSet()
}
