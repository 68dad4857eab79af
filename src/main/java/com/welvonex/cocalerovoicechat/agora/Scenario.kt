/*
 * Enumerates audio scenarios with integer codes and matching name strings; the codes skip numbers,
 * so ordinal cannot stand in for value.
 */
package com.welvonex.cocalerovoicechat.agora

/**
 * Audio scenarios.
 */
enum class Scenario(val value: Int, val text: String) {
    DEFAULT(0x00, "DEFAULT"),
    GAME_STREAMING(0x03, "GAME_STREAMING"),
    CHATROOM(0x05, "CHATROOM"),
    CHORUS(0x07, "CHORUS"),
    MEETING(0x08, "MEETING");
}
