/*
 * Shows a sample talk-room screen inside a bottom-sheet layout and offers a two-button
 * confirmation dialog. The screen collects the view model's state and keeps a modal sheet state
 * that starts hidden. It also remembers which sheet type is shown, which dialog is open and an
 * edit flag. It passes these holders to both the sheet content and the actions area, so either one
 * can switch the sheet type or open and close the sheet.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme
import kotlinx.coroutines.launch

/**
 * Builds the view model directly instead of through hiltViewModel, so the screen can render
 * without dependency injection.
 */
@Composable
@ExperimentalMaterialApi
fun BottomNavigationSampleScreenPreview() {
    BottomNavigationSampleScreen(
        navController = rememberNavController(),
        viewModel = BottomNavigationSampleViewModel(),
    )
}

@Composable
@ExperimentalMaterialApi
fun BottomNavigationSampleScreen(
    navController: NavHostController,
    viewModel: BottomNavigationSampleViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    // With skipHalfExpanded set, the sheet moves straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // The MutableState holders themselves are passed down, not their values, so child composables
    // can write them. remember keeps them across recompositions but not across configuration
    // changes.
    val bottomSheetType = remember { mutableStateOf(TalkRoomBottomSheetType.VoiceChange) }
    val openDialog = remember { mutableStateOf(AlertDialogType.Dissmiss) }
    val coroutineScope = rememberCoroutineScope()
    val editabled = remember { mutableStateOf(false) }

    ParallelTheme {
        BottomSheetLayout(
            sheetTitle = run {
                // The title is read from the current sheet type on each recomposition. RoomRename
                // and TopAppMenu pass null, so those sheets get no title text.
                when (bottomSheetType.value) {
                    TalkRoomBottomSheetType.VoiceChange -> "ボイスチェンジ"
                    TalkRoomBottomSheetType.VolumeControl -> "音声設定"
                    TalkRoomBottomSheetType.RoomRename -> null
                    TalkRoomBottomSheetType.TopAppMenu -> null
                }
            },
            onClickClose = {
                coroutineScope.launch {
                    // hide suspends while it animates, so it runs in a coroutine scope tied to
                    // this composition. Leaving the screen cancels it.
                    sheetState.hide()
                }
            },
            sheetContent = {
                BottomSheetContent(
                    type = bottomSheetType,
                    viewModel = viewModel,
                    dialogType = openDialog,
                    coroutineScope = coroutineScope,
                    sheetState = sheetState,
                    state = state,
                )
            },
            sheetState = sheetState,
            content = {
                BottomSheetActions(
                    type = bottomSheetType,
                    coroutineScope = coroutineScope,
                    sheetState = sheetState,
                    dialogType = openDialog,
                    viewModel = viewModel,
                    state = state,
                    editabled = editabled,
                )
            },
        )
    }
}

@Composable
fun ConformDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismiss handles both the dismiss button and any dismiss request from outside the buttons,
    // so the two exits behave the same.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                ConformConfirmLabel()
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                ConformDismissLabel()
            }
        },
        title = {
            ConformTitle()
        },
        text = {
            ConformText()
        }
    )
}
