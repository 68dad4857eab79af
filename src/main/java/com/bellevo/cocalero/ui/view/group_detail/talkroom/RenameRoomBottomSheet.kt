package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme

import kotlinx.coroutines.launch

/**
 * Demo screen where the button opens the rename sheet and every callback only hides it, so the
 * sheet state is never changed except through show() and hide().
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RenameRoomBottomSheetScreen() {
  // With skipHalfExpanded set, show() goes straight to the fully expanded state instead of
  // stopping halfway.
  val modalBottomSheetState =
    rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Hidden,
      skipHalfExpanded = true,
    )
  // show() and hide() are suspend functions, so each callback launches them in this scope, which
  // is tied to the composition and cancelled when it leaves.
  val scope = rememberCoroutineScope()
  ParallelTheme {
    BottomSheetLayout(
      onDismissRequest = {
        scope.launch {
          modalBottomSheetState.hide()
        }
      },
      title = "ルーム名の変更",
      sheetContent = {
        RenameRoomBottomSheetBottomSheetContent(
          room = "テストルーム",
          onDismiss = {
            scope.launch {
              modalBottomSheetState.hide()
            }
          },
          onConfirm = {
            scope.launch {
              modalBottomSheetState.hide()
            }
          },
        )
      },
      state = modalBottomSheetState,
    ) {
      Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Spacer(modifier = Modifier.height(20.dp))
        Button(onClick = {
          scope.launch {
            modalBottomSheetState.show()
          }
        }) {
          Text(text = "Click")
        }

        // A second, independent instance is drawn inline under the button; it remembers its own
        // name, so edits here do not appear in the sheet's copy.
        RenameRoomBottomSheetBottomSheetContent(
          room = "テストルーム",
          onDismiss = {
            scope.launch {
              modalBottomSheetState.hide()
            }
          },
          onConfirm = {
            scope.launch {
              modalBottomSheetState.hide()
            }
          },
        )
      }
    }
  }
}

@Composable
fun RenameRoomBottomSheetBottomSheetContent(
  room: String,
  onDismiss: () -> Unit,
  onConfirm: (String) -> Unit,
) {
  // remember has no key, so room seeds the field only on first composition; if a caller later
  // passes a different room, the edited name is kept rather than reset.
  var name by remember {
    mutableStateOf(room)
  }

  Column(
    Modifier
      .fillMaxWidth()
      .padding(16.dp),
  ) {
    // ルーム名
    StyledText("ルーム名")

    // The field shows only what name holds: each keystroke writes name, and the recomposition
    // displays it.
    TextField(
      value = name,
      onValueChange = { name = it },
    )

    Spacer(modifier = Modifier.height(8.dp))

    // Arrangement.End pushes both buttons to the right edge of the full-width row.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Dismissing leaves name as edited; this instance keeps the text while it stays in the
      // composition.
      TextButton(
        onClick = onDismiss,
      ) {
        Text("Cancel")
      }
      Spacer(modifier = Modifier.width(12.dp))
      // onConfirm receives the current edited text as is, with no trimming or check, so an empty
      // string is passed through.
      TextButton(
        onClick = { onConfirm(name) },
      ) {
        Text("确认")
      }
    }
  }
}

/**
 * Small bold label drawn above the text field.
 */
@Composable
private fun StyledText(text: String) {
  Text(
    text = text,
    fontSize = 10.sp,
    fontWeight = FontWeight.Bold,
  )
}
