/*
 * Holds a single uid, read from the JSON key of the same name.
 */
package com.norretia.cocalero.models.entity

import com.google.gson.annotations.SerializedName

data class SpeakerEffectUser(
    @SerializedName("uid") val uid: Int,
)
