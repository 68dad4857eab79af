/*
 * Wires a talk-room bottom navigation bar to shared state. It reads the mute flag from the UI
 * state and sends mic toggles to the view model. Other presses either request the leave-room
 * dialog or open a modal bottom sheet. Being a class, it can be called like a composable.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomNavigationSampleContent(
    private val openDialog: MutableState<AlertDialogType>,
    private val viewModel: BottomNavigationSampleViewModel,
    private val uiState: State<BottomNavigationState>,
    private val bottomSheetType: MutableState<TalkRoomBottomSheetType>,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        // Each sheet callback sets the sheet type before launching the suspending show(), so the
        // sheet opens with the chosen content. The game button does nothing.
        BottomNavigation(
            isMicMuted = uiState.value.isMuted,
            onRoomLeaved = {
                openDialog.value = AlertDialogType.LeaveRoom
            },
            onMicMuted = viewModel::updateMicState,
            onPlayed = {},
            onSoundSetting = {
                bottomSheetType.value = TalkRoomBottomSheetType.VolumeControl
                scope.launch { bottomSheetState.show() }
            },
            onVoiceChanged = {
                bottomSheetType.value = TalkRoomBottomSheetType.VoiceChange
                scope.launch { bottomSheetState.show() }
            }
        )
    }
}
