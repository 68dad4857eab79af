/*
 * Builds a talk-room bottom sheet for choosing speaker or earphone output, setting two call
 * volumes on 0–100 sliders and toggling automatic read-aloud for in-call chat.
 * VolumeControlBottomSheetContent seeds local Compose state from its parameters, draws the
 * controls from that state and reports user choices upward only through its four callbacks, so the
 * caller decides what is kept. VolumeControlBottomSheetScreen hosts the content inside
 * BottomSheetLayout with fixed sample values and a button that opens the modal sheet. The private
 * helpers keep heading style and spacing uniform across sections.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellevo.cocalero.ui.R
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Sample host: opening and closing both go through one sheet state, and the content gets fixed
 * values (speaker, 50, 50, read-aloud on) with callbacks that discard every change.
 */
@ExperimentalMaterialApi
@Composable
fun VolumeControlBottomSheetScreen() {
    // Starts hidden; skipHalfExpanded makes show() go straight to fully expanded instead of
    // stopping halfway.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // show() and hide() are suspend functions that animate the sheet, so click handlers must
    // launch them in a scope tied to this composition.
    val coroutineScope = rememberCoroutineScope()

    ParallelTheme {
        BottomSheetLayout(
            onDismissRequest = {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                }
            },
            title = "音量設定",
            sheetContent = {},
            state = modalBottomSheetState,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // Opens the sheet through the same state object handed to BottomSheetLayout as
                // sheetState.
                Button(onClick = {
                    coroutineScope.launch {
                        modalBottomSheetState.show()
                    }
                }) {
                    Text(text = "bottomSheet")
                }
                // Positional arguments map to type, inputVolume, outputVolume and autoReading in
                // that order.
                VolumeControlBottomSheetContent(
                    OutputSoundType.SPEAKER,
                    50f,
                    50f,
                    true,
                    onChangeOutputType = { _ -> },
                    onChangeInputVolume = { _ -> },
                    onChangeOutputVolume = { _ -> },
                    onChangeAutoReading = { _ -> }
                )
            }
        }
    }
}

/**
 * Keeps its own copies of the incoming values below; each control writes one of those copies
 * and reports it through a callback, and what gets saved is up to the caller.
 */
@Composable
fun VolumeControlBottomSheetContent(
    type: OutputSoundType,
    inputVolume: Float = 0f,
    outputVolume: Float = 0f,
    autoReading: Boolean,
    onChangeOutputType: (OutputSoundType) -> Unit,
    onChangeOutputVolume: (Float) -> Unit,
    onChangeInputVolume: (Float) -> Unit,
    onChangeAutoReading: (Boolean) -> Unit
) {
    // remember without keys keeps the first values, so later recompositions with different
    // arguments do not reset these states while this composable stays in the composition.
    val outputType = remember { mutableStateOf(type) }
    val autoReadingState = remember { mutableStateOf(autoReading) }
    val inputVolumeState = remember { mutableStateOf(inputVolume) }
    val outputVolumeState = remember { mutableStateOf(outputVolume) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 出力設定
        StyledText(text = "出力設定")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Default colors mark the chosen output; the other button uses onSurface at 12% alpha
            // so the two read as a toggle pair.
            val selectedButtonColors = ButtonDefaults.buttonColors()
            val unselectedButtonColors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
            )
            DefaultSpacer()
            // Both buttons take weight(1f), so after the 8 dp leading spacer and 24 dp gap they
            // split the remaining row width equally; RoundedCornerShape(50) means 50 percent,
            // giving pill ends. A click writes outputType, which the highlight is read from, then
            // reports the type through onChangeOutputType.
            Button(
                onClick = {
                    outputType.value = OutputSoundType.SPEAKER
                    onChangeOutputType(OutputSoundType.SPEAKER)
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50),
                colors = if (outputType.value == OutputSoundType.SPEAKER) {
                    selectedButtonColors
                } else {
                    unselectedButtonColors
                },
            ) {
                Text(text = "スピーカー")
            }
            Spacer(modifier = Modifier.width(24.dp))
            Button(
                onClick = {
                    outputType.value = OutputSoundType.EARPHONE
                    onChangeOutputType(OutputSoundType.EARPHONE)
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50),
                colors = if (outputType.value == OutputSoundType.EARPHONE) {
                    selectedButtonColors
                } else {
                    unselectedButtonColors
                },
            ) {
                Text(text = "イヤホン")
            }
        }
        ColumnSpacer()

        // 入力通話音量
        StyledText(text = "入力通話音量（相手に聞こえる通話音量）")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DefaultSpacer()
            Image(
                painterResource(R.drawable.volume_down),
                contentDescription = "Volume Down",
                modifier = Modifier.size(18.dp)
            )
            DefaultSpacer()
            // Dragging only writes inputVolumeState each frame so the thumb follows the finger;
            // the caller hears once, in onValueChangeFinished, so a drag from 50 to 73 makes many
            // local writes but a single onChangeInputVolume(73f).
            Slider(
                value = inputVolumeState.value,
                onValueChange = {
                    inputVolumeState.value = it
                },
                modifier = Modifier.weight(1f),
                valueRange = 0f..100f,
                onValueChangeFinished = {
                    onChangeInputVolume(abs(inputVolumeState.value))
                },
            )
            DefaultSpacer()
            Image(
                painterResource(R.drawable.volume_up),
                contentDescription = "Volume Up",
                modifier = Modifier.size(18.dp)
            )
        }
        ColumnSpacer()

        // 出力通話音量
        StyledText(text = "出力通話音量（自分に聞こえる通話音量）")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DefaultSpacer()
            Image(
                painterResource(R.drawable.volume_down),
                contentDescription = "Volume Down",
                modifier = Modifier.size(18.dp)
            )
            DefaultSpacer()
            // Same pattern as the slider above, backed by outputVolumeState and reported through
            // onChangeOutputVolume when the drag ends.
            Slider(
                value = outputVolumeState.value,
                onValueChange = {
                    outputVolumeState.value = it
                },
                modifier = Modifier.weight(1f),
                valueRange = 0f..100f,
                onValueChangeFinished = {
                    onChangeOutputVolume(abs(outputVolumeState.value))
                },
            )
            DefaultSpacer()
            Image(
                painterResource(R.drawable.volume_up),
                contentDescription = "Volume Up",
                modifier = Modifier.size(18.dp)
            )
        }
        ColumnSpacer()

        // 通話内チャット設定
        StyledText(text = "通話内チャット設定")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take the free width and pushes the switch to the row's
            // end.
            Text(
                text = "自動読み上げを適用する",
                fontSize = 12.sp,
                modifier = Modifier.weight(1f)
            )
            // The toggle is drawn from autoReadingState; each flip writes it, then is passed to
            // onChangeAutoReading.
            Switch(
                checked = autoReadingState.value,
                onCheckedChange = {
                    autoReadingState.value = it
                    onChangeAutoReading(it)
                },
            )
        }
    }
}

/**
 * Shared section heading style: 10 sp bold.
 */
@Composable
private fun StyledText(
    text: String
) {
    Text(
        text = text,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * 16 dp vertical gap between sections of the column.
 */
@Composable
private fun ColumnSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * 8 dp horizontal gap used inside rows, including the indent before each row's first control.
 */
@Composable
private fun DefaultSpacer() {
    Spacer(modifier = Modifier.width(8.dp))
}
