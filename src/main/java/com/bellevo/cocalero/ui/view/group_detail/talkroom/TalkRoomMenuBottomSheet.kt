/*
 * Builds a talk-room menu of four tappable rows, and a screen that pairs that menu with a modal
 * bottom sheet state. BottomSheetScreen creates the sheet state and a coroutine scope. It hands
 * them to BottomSheetLayout along with a lambda that hides the sheet, and places a button that
 * shows the sheet above the menu, whose callbacks are all empty here.
 * TalkRoomMenuBottomSheetContent pairs each label with its callback and draws them in a
 * LazyColumn, with every label styled by StyledText.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun BottomSheetScreen() {
    // With skipHalfExpanded set, show() goes straight to fully expanded instead of stopping at
    // half height, and the sheet starts hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // show() and hide() are suspend functions, so the click handlers launch them in this scope,
    // which is tied to the composition.
    val scope = rememberCoroutineScope()

    ParallelTheme {
        BottomSheetLayout(
            { scope.launch { sheetState.hide() } },
            "ルーム設定",
            {},
            sheetState,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                Button(onClick = { scope.launch { sheetState.show() } }) {
                    Text("メニューを表示")
                }
                Spacer(modifier = Modifier.height(20.dp))

                TalkRoomMenuBottomSheetContent(
                    onSelectGroupDetail = {},
                    onSelectRenameRoom = {},
                    onSelectFAQ = {},
                    onSelectReportUser = {}
                )
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun TalkRoomMenuBottomSheetContent(
    onSelectGroupDetail: () -> Unit,
    onSelectRenameRoom: () -> Unit,
    onSelectFAQ: () -> Unit,
    onSelectReportUser: () -> Unit,
) {
    // List order is display order, and each row's tap calls the callback paired with its label.
    val list = listOf(
        Item("グループ詳細をみる", onSelectGroupDetail),
        Item("ルーム名の変更", onSelectRenameRoom),
        Item("よくある質問", onSelectFAQ),
        Item("ユーザーを通報する", onSelectReportUser),
    )

    LazyColumn {
        // Rows are reached by index, so the index range always matches list.size.
        items(list.size) { index ->
            list[index].let {
                ListItem(
                    text = { StyledText(it.text) },
                    modifier = Modifier
                        .clickable { it.onClick() }
                        .padding(0.dp),
                )
            }
        }
    }
}

@Composable
private fun StyledText(text: String) {
    // Every menu label shares this one 14sp bold style.
    Text(text = text, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/**
 * One menu row: its label and the action its tap runs.
 */
private class Item(val text: String, val onClick: () -> Unit)
