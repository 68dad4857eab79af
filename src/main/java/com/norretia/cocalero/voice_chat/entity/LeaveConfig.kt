/*
 * Carries the rejoin flag for leaving a voice channel. toBundle copies it from the JavaScript map
 * into a Bundle only when present, and create reads it back, defaulting to false.
 */
package com.norretia.cocalero.voice_chat.entity

import android.os.Bundle
import com.facebook.react.bridge.ReadableMap
import com.google.gson.annotations.SerializedName

class LeaveConfig(
    @SerializedName(KEY_IS_REJOIN)
    val isRejoin: Boolean
) {
    companion object {
        const val KEY_IS_REJOIN = "is_rejoin"

        fun toBundle(config: ReadableMap): Bundle {
            return Bundle().apply {
                if (config.hasKey(KEY_IS_REJOIN)) {
                    putBoolean(KEY_IS_REJOIN, config.getBoolean(KEY_IS_REJOIN))
                }
            }
        }

        fun create(extras: Bundle): LeaveConfig =
            LeaveConfig(extras.getBoolean(KEY_IS_REJOIN, false))

        /**
         * Reads the flag directly from the map; an absent key means false.
         */
        fun isRejoin(config: ReadableMap): Boolean = if (config.hasKey(KEY_IS_REJOIN)) {
            config.getBoolean(KEY_IS_REJOIN)
        } else {
            false
        }
    }
}
