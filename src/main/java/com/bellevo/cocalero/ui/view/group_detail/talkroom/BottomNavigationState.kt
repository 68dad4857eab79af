/*
 * Immutable snapshot of the talk-room bottom bar settings. Every field has a default, so
 * BottomNavigationState() gives the initial state and copy changes single fields.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

data class BottomNavigationState(
    val isMuted: Boolean = false,
    val voiceType: VoiceType = VoiceType.DEFAULT,
    val inputVolume: Float = 70f,
    val outputVolume: Float = 20f,
    val soundType: OutputSoundType = OutputSoundType.EARPHONE,
    val enableAutoReading: Boolean = false,
    val talkRoom: String = "トークルーム",
    val talkRoomMembers: List<Sample> = members,
    val talkRoomLogs: List<Log> = logs,
    val isPlayedMusic: Boolean = false,
    val musicTitle: String = "トークルームで再生するタイトルのプレースホルダー"
)
