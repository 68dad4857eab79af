/*
 * Draws a talk room screen from a callable object, using the padding it is given. It shows a music
 * chip, a three-column member grid, a message log pinned to the bottom with an input area, and at
 * most one dialog. All shown data is read from uiState on each recomposition. Music toggling
 * goes through the view model, while edit mode and the open dialog live in the passed-in
 * MutableState holders that the callbacks flip.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TalkRoomBottomNavigationContent(
    private val openDialog: MutableState<AlertDialogType>,
    private val viewModel: BottomNavigationSampleViewModel,
    private val uiState: State<BottomNavigationState>,
    private val editabled: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(modifier = Modifier.padding(paddingValues)) {
                val played = uiState.value.isPlayedMusic
                val musicTitle = uiState.value.musicTitle
                // The click reads uiState at click time rather than the captured played
                // value, so each tap inverts the latest state.
                BgmChip(isSelected = played, title = musicTitle, onSelectionChanged = {
                    viewModel.updatePlayedMusic(!uiState.value.isPlayedMusic)
                })
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .padding(8.dp)
                ) {
                    // There is one cell per member, so an empty member list shows no cells, and
                    // each cell receives the whole state rather than its member.
                    items(count = uiState.value.talkRoomMembers.size, itemContent = {
                        with(BottomNavigationSampleGridItem(uiState = uiState)) { invoke(it) }
                    })
                }


            }
            // This second Column is drawn over the first inside the Box, anchored bottom-left and
            // lifted 108dp.
            Column(modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = 108.dp)) {
                MessageLogs(items = uiState.value.talkRoomLogs)
                // Tapping the text area switches to the edit area, and emitting text prints it and
                // switches back, so the two alternate.
                if (editabled.value) {
                    EditTextArea(onChanged = {
                            it -> print(it)
                        editabled.value = !editabled.value
                    })
                } else {
                    TextArea(onChanged = {  editabled.value = !editabled.value })
                }
            }
        }

        // Dissmiss means no dialog. Either dialog's buttons reset to it, and any other value
        // renders nothing.
        if (openDialog.value != AlertDialogType.Dissmiss) {
            when (openDialog.value) {
                AlertDialogType.LeaveRoom -> {
                    ConfirmDialog(
                        onDismiss = { openDialog.value = AlertDialogType.Dissmiss },
                        onConfirm = {
                            openDialog.value = AlertDialogType.Dissmiss
                        }
                    )
                }

                AlertDialogType.ReportUser -> {
                    ReportUserDialog(
                        onDismiss = { openDialog.value = AlertDialogType.Dissmiss },
                        onConfirm = {
                            openDialog.value = AlertDialogType.Dissmiss
                        }
                    )
                }

                else -> {

                }
            }
        }
    }
}
