/*
 * Shows a full-screen column whose button brings a modal bottom sheet into view. The remembered
 * sheet state is shared by the layout, which draws the sheet from it, and by the button's click
 * handler, which changes it.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun ModalBottomSheetScreen() {
    // Starts Hidden, so the sheet stays off screen until show() is called. remember keeps this
    // state across recompositions.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // show() suspends while the sheet animates, so it must run in a coroutine. This scope is
    // cancelled when the composable leaves the composition.
    val scope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(20.dp))
                Button(
                    onClick = {
                        scope.launch {
                            // Animates the sheet from Hidden to a visible state.
                            sheetState.show()
                        }
                    }
                ) {

                }
            }
        }
    )
}
