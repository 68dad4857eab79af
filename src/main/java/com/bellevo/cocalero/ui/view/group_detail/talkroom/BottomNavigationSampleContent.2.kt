/*
 * Lays out the talk room sample screen as a Scaffold. The top and bottom bars get the shared
 * bottom sheet type holder, coroutine scope and sheet state. The body gets the dialog state, view
 * model, screen state and editabled flag.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The Scaffold of the sample screen, with a top bar, a bottom bar and the main content.
 */
@ExperimentalMaterialApi
@Composable
internal fun BottomNavigationSampleContent(
    bottomSheetType: Ref.ObjectRef<MutableState<TalkRoomBottomSheetType>>,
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
        topBar = { bottomSheetTopBar(bottomSheetType, scope, bottomSheetState) },
        bottomBar = {
            bottomSheetBottomBar(openDialog, viewModel, state, bottomSheetType, scope, bottomSheetState)
        },
    ) {
        // it is the inner padding that Scaffold reserves for the top and bottom bars.
        scaffoldContent(openDialog, viewModel, state, editabled, it)
    }

}
