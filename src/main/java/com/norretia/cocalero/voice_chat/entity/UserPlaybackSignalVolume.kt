/*
 * Holds one user's playback volume keyed by uid, and parses a JSON array of such entries with Gson
 * by field name.
 */
package com.norretia.cocalero.voice_chat.entity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.bellevo.cocalero.util.Logger

data class UserPlaybackSignalVolume(
    val uid: Int,
    val volume: Int
) {
    companion object {
        private val tag = UserPlaybackSignalVolume::class.simpleName!!

        /**
         * Malformed JSON is logged and yields an empty list instead of throwing.
         */
        fun createList(data: String): List<UserPlaybackSignalVolume> {
            return try {
                Gson().fromJson(
                    data, object : TypeToken<List<UserPlaybackSignalVolume>>() {}.type
                )
            } catch (e: JsonSyntaxException) {
                Logger.e(tag, e)
                emptyList()
            }
        }
    }
}
