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
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme
import kotlinx.coroutines.CoroutineScope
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
    val state = viewModel.state.collectAsState()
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
            title = run {
                // The title is read from the current sheet type on each recomposition. RoomRename
                // and TopAppMenu pass null, so those sheets get no title text.
                when (bottomSheetType.value) {
                    TalkRoomBottomSheetType.VoiceChange -> "ボイスチェンジ"
                    TalkRoomBottomSheetType.VolumeControl -> "音声設定"
                    TalkRoomBottomSheetType.RoomRename -> null
                    TalkRoomBottomSheetType.TopAppMenu -> null
                }
            },
            onDismissRequest = {
                coroutineScope.launch {
                    // hide suspends while it animates, so it runs in a coroutine scope tied to
                    // this composition. Leaving the screen cancels it.
                    sheetState.hide()
                }
            },
            sheetContent = {
                BottomSheetContent(
                    bottomSheetType = bottomSheetType,
                    viewModel = viewModel,
                    openDialog = openDialog,
                    scope = coroutineScope,
                    bottomSheetState = sheetState,
                    uiState = state,
                )(this)
            },
            state = sheetState,
            content = {
                BottomSheetActions(
                    bottomSheetType = bottomSheetType,
                    scope = coroutineScope,
                    bottomSheetState = sheetState,
                    openDialog = openDialog,
                    viewModel = viewModel,
                    state = state,
                    editabled = editabled,
                )
            },
        )
    }
}

/**
 * The Scaffold of the sample screen, with a top bar, a bottom bar and the main content. The top and
 * bottom bars get the shared bottom sheet type holder, coroutine scope and sheet state. The body
 * gets the dialog state, view model, screen state and editabled flag.
 */
@ExperimentalMaterialApi
@Composable
internal fun BottomSheetActions(
    bottomSheetType: MutableState<TalkRoomBottomSheetType>,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    openDialog: MutableState<AlertDialogType>,
    viewModel: BottomNavigationSampleViewModel,
    state: State<BottomNavigationState>,
    editabled: MutableState<Boolean>
) {

    // Both bars receive the same bottomSheetType holder and bottomSheetState, so they work on one
    // shared sheet.
    Scaffold(
        topBar = { TopAppBarSection(bottomSheetType, scope, bottomSheetState)() },
        bottomBar = {
            BottomNavigationSampleContent(openDialog, viewModel, state, bottomSheetType, scope, bottomSheetState)()
        },
    ) {
        // it is the inner padding that Scaffold reserves for the top and bottom bars.
        TalkRoomBottomNavigationContent(openDialog, viewModel, state, editabled)(it)
    }

}

@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismiss handles both the dismiss button and any dismiss request from outside the buttons,
    // so the two exits behave the same.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                ConfirmConfirmLabel()
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                ConfirmDismissLabel()
            }
        },
        title = {
            ConfirmTitle()
        },
        text = {
            ConfirmText()
        }
    )
}

/**
 * The texts of ConfirmDialog, which asks before leaving the talk room.
 */
@Composable
fun ConfirmTitle() {
    Text("確認")
}

@Composable
fun ConfirmText() {
    Text("トークルームから退出しますか？")
}

@Composable
fun ConfirmConfirmLabel() {
    Text("はい")
}

@Composable
fun ConfirmDismissLabel() {
    Text("いいえ")
}
