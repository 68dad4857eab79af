/*
 * Carries the parameters for joining a voice channel from the React Native side into native code.
 * A ReadableMap from JavaScript is checked with checkParams, copied key by key into a Bundle with
 * toBundle, and later rebuilt into a JoinConfig with create. The key constants are shared by all
 * three steps and by the Gson serialized names, so renaming one changes the map, Bundle and JSON
 * forms together.
 */
package com.norretia.cocalero.voice_chat.entity

import android.os.Bundle
import com.facebook.react.bridge.ReadableMap
import com.google.gson.annotations.SerializedName

/**
 * enableLocalAudio is the only nullable field with a default; create leaves it null when the
 * Bundle has no value for it.
 */
class JoinConfig(
    @SerializedName(KEY_CHANNEL_NAME)
    val channelName: String,
    @SerializedName(KEY_USER_ID)
    val userId: Int,
    @SerializedName(KEY_TOKEN)
    val token: String,
    @SerializedName(KEY_AUDIO_PROFILE)
    val audioProfile: Int,
    @SerializedName(KEY_IS_BLUETOOTH)
    val isBluetooth: Boolean,
    @SerializedName(KEY_PLAYBACK_VOLUME)
    val playbackVolume: Int,
    @SerializedName(KEY_RECORDING_VOLUME)
    val recordingVolume: Int,
    @SerializedName(KEY_IS_REJOIN)
    val isRejoin: Boolean,
    @SerializedName(KEY_IS_GAME_SOUND_CLEAR_ENABLED)
    val isGameSoundClearEnabled: Boolean,
    @SerializedName(KEY_IS_NOISE_CANCELLING_ENABLED)
    val isNoiseCancellingEnabled: Boolean,
    @SerializedName(KEY_IS_BLUETOOTH_MIC_EARPHONE)
    val isBluetoothMicEarphone: Boolean,
    @SerializedName(KEY_ENABLE_LOCAL_AUDIO)
    val enableLocalAudio: Boolean? = null,
) {
    companion object {
        const val KEY_AUDIO_PROFILE = "audio_profile"
        const val KEY_CHANNEL_NAME = "channel_name"
        const val KEY_IS_BLUETOOTH = "is_bluetooth"
        const val KEY_USER_ID = "user_id"
        const val KEY_TOKEN = "token"
        const val KEY_PLAYBACK_VOLUME = "playback_volume"
        const val KEY_RECORDING_VOLUME = "recording_volume"
        const val KEY_IS_REJOIN = "is_rejoin"
        const val KEY_IS_GAME_SOUND_CLEAR_ENABLED = "is_game_sound_clear_enabled"
        const val KEY_IS_NOISE_CANCELLING_ENABLED = "is_noise_cancelling_enabled"
        const val KEY_IS_BLUETOOTH_MIC_EARPHONE = "is_bluetooth_mic_earphone"
        const val KEY_ENABLE_LOCAL_AUDIO = "enable_local_audio"

        /**
         * A key counts as present only if it exists and its value is not null, so an explicit
         * JavaScript null fails the check.
         */
        private fun hasRequireParam(config: ReadableMap, key: String): Boolean =
            config.hasKey(key) && !config.isNull(key)

        /**
         * Only channel name, user id, token and both volumes are required; audio profile and every
         * flag may be left out. Only presence is tested, not the type of each value.
         */
        fun checkParams(config: ReadableMap): Boolean {
            if (!hasRequireParam(config, KEY_CHANNEL_NAME)) {
                return false
            }
            if (!hasRequireParam(config, KEY_USER_ID)) {
                return false
            }
            if (!hasRequireParam(config, KEY_TOKEN)) {
                return false
            }
            if (!hasRequireParam(config, KEY_PLAYBACK_VOLUME)) {
                return false
            }
            if (!hasRequireParam(config, KEY_RECORDING_VOLUME)) {
                return false
            }
            return true
        }

        /**
         * Copies only the keys the map contains and leaves absent ones out of the Bundle, so
         * create falls back to its defaults. For example, a map without audio_profile or
         * is_bluetooth ends up as audioProfile -1 and isBluetooth false.
         */
        fun toBundle(config: ReadableMap): Bundle {
            return Bundle().apply {
                if (config.hasKey(KEY_AUDIO_PROFILE)) {
                    putInt(KEY_AUDIO_PROFILE, config.getInt(KEY_AUDIO_PROFILE))
                }
                if (config.hasKey(KEY_IS_BLUETOOTH)) {
                    putBoolean(KEY_IS_BLUETOOTH, config.getBoolean(KEY_IS_BLUETOOTH))
                }
                if (config.hasKey(KEY_CHANNEL_NAME)) {
                    putString(KEY_CHANNEL_NAME, config.getString(KEY_CHANNEL_NAME))
                }
                if (config.hasKey(KEY_USER_ID)) {
                    putInt(KEY_USER_ID, config.getInt(KEY_USER_ID))
                }
                if (config.hasKey(KEY_TOKEN)) {
                    putString(KEY_TOKEN, config.getString(KEY_TOKEN))
                }
                if (config.hasKey(KEY_PLAYBACK_VOLUME)) {
                    putInt(KEY_PLAYBACK_VOLUME, config.getInt(KEY_PLAYBACK_VOLUME))
                }
                if (config.hasKey(KEY_RECORDING_VOLUME)) {
                    putInt(KEY_RECORDING_VOLUME, config.getInt(KEY_RECORDING_VOLUME))
                }
                if (config.hasKey(KEY_IS_REJOIN)) {
                    putBoolean(KEY_IS_REJOIN, config.getBoolean(KEY_IS_REJOIN))
                }
                if (config.hasKey(KEY_IS_GAME_SOUND_CLEAR_ENABLED)) {
                    putBoolean(KEY_IS_GAME_SOUND_CLEAR_ENABLED, config.getBoolean(KEY_IS_GAME_SOUND_CLEAR_ENABLED))
                }
                if (config.hasKey(KEY_IS_NOISE_CANCELLING_ENABLED)) {
                    putBoolean(
                        KEY_IS_NOISE_CANCELLING_ENABLED,
                        config.getBoolean(KEY_IS_NOISE_CANCELLING_ENABLED)
                    )
                }
                if (config.hasKey(KEY_IS_BLUETOOTH_MIC_EARPHONE)) {
                    putBoolean(
                        KEY_IS_BLUETOOTH_MIC_EARPHONE,
                        config.getBoolean(KEY_IS_BLUETOOTH_MIC_EARPHONE)
                    )
                }
                if (config.hasKey(KEY_ENABLE_LOCAL_AUDIO)) {
                    putBoolean(KEY_ENABLE_LOCAL_AUDIO, config.getBoolean(KEY_ENABLE_LOCAL_AUDIO))
                }
            }
        }

        /**
         * channel_name and token must be in the Bundle, or the non-null assertions throw
         * NullPointerException. A missing user id or audio profile becomes -1, missing volumes
         * become 0, missing flags become false, and a missing enable_local_audio stays null.
         */
        fun create(extras: Bundle): JoinConfig {

            val enableLocalAudio: Boolean? =
                if (extras.containsKey(KEY_ENABLE_LOCAL_AUDIO)) extras.getBoolean(KEY_ENABLE_LOCAL_AUDIO) else null

            return JoinConfig(
                extras.getString(KEY_CHANNEL_NAME)!!,
                extras.getInt(KEY_USER_ID, -1),
                extras.getString(KEY_TOKEN)!!,
                extras.getInt(KEY_AUDIO_PROFILE, -1),
                extras.getBoolean(KEY_IS_BLUETOOTH),
                extras.getInt(KEY_PLAYBACK_VOLUME),
                extras.getInt(KEY_RECORDING_VOLUME),
                extras.getBoolean(KEY_IS_REJOIN, false),
                extras.getBoolean(KEY_IS_GAME_SOUND_CLEAR_ENABLED, false),
                extras.getBoolean(KEY_IS_NOISE_CANCELLING_ENABLED, false),
                extras.getBoolean(KEY_IS_BLUETOOTH_MIC_EARPHONE, false),
                enableLocalAudio
            )
        }

        /**
         * Reads the rejoin flag straight from the JavaScript map without going through a Bundle;
         * an absent key yields false.
         */
        fun isRejoin(config: ReadableMap): Boolean = if (config.hasKey(KEY_IS_REJOIN)) {
            config.getBoolean(KEY_IS_REJOIN)
        } else {
            false
        }
    }
}
