/*
 * Enumerates audio profiles, each pairing an integer code in value with a text string equal to the
 * constant's own name.
 */
package com.welvonex.cocalerovoicechat.agora

/**
 * Audio profiles.
 */
enum class Profile(val value: Int, val text: String) {
    DEFAULT(0x00, "DEFAULT"),
    SPEECH_STANDARD(0x01, "SPEECH_STANDARD"),
    MUSIC_STANDARD(0x02, "MUSIC_STANDARD"),
    MUSIC_STANDARD_STEREO(0x03, "MUSIC_STANDARD_STEREO"),
    MUSIC_HIGH_QUALITY(0x04, "MUSIC_HIGH_QUALITY"),
    MUSIC_HIGH_QUALITY_STEREO(0x05, "MUSIC_HIGH_QUALITY_STEREO");
}
