/*
 * Shows a screen with a button that opens a report dialog and a text field. Visibility of the
 * dialog is held in a remembered boolean owned by DialogSheetScreen, which ReportUserDialog never
 * changes itself. ReportUserDialog keeps its own text state and hands it back through onConfirm,
 * while both of its callbacks are expected to hide it.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme

@Composable
fun DialogSheetScreen() {
    // The state is destructured into its current value and a setter. It starts false, so the
    // dialog is absent until the button is pressed, and remember keeps the value across
    // recompositions.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    val (userReportText, setUserReportText) = remember { mutableStateOf("") }

    ParallelTheme {
        Column(
            modifier =
                Modifier
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Spacer(modifier = Modifier.height(20.dp))


            // Setting the flag to true triggers recomposition, and that pass enters the showDialog
            // branch below.
            Button(
                onClick = {
                    setShowDialog(true)
                },
            ) {
                Text("Show Alert")
            }

            Spacer(modifier = Modifier.height(20.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // Passing the setter straight to onValueChange stores every keystroke, so the
                // field always shows the latest string.
                TextField(
                    value = userReportText,
                    onValueChange = setUserReportText,
                    label = { Text("おなまえ") }
                )
            }

            // Both callbacks reset the flag, which removes the dialog from composition on the next
            // recomposition.
            if (showDialog) {
                ReportUserDialog(onDismiss = {
                    setShowDialog(false)
                },
                    onConfirm = { userReportText ->
                        setShowDialog(false)
                    }

                )
            }
        }
    }
}

@Composable
fun ReportUserDialog(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // This state lives only while the dialog is composed, so each new opening starts with an empty
    // string.
    val (reportSummary, setReportSummary) = remember { mutableStateOf("") }

    // A tap outside the dialog or a back press goes to the same onDismiss that Cancel uses.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = "ユーザーの報告", color = Color.Red) },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                TextField(
                    value = reportSummary,
                    onValueChange = setReportSummary,
                    label = { Text("おなまえ") }
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(reportSummary)
                }
            ) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text("Cancel")
            }
        }
    )
}
