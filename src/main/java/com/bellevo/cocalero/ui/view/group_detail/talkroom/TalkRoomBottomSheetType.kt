/*
 * Names which kind of bottom sheet the talk room can show.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

enum class TalkRoomBottomSheetType {
    VoiceChange,
    VolumeControl,
    TopAppMenu,
    RoomRename
}
