/*
 * Wraps Material's ModalBottomSheetLayout in a reusable sheet that can show a title bar, made of a
 * close icon, a centred bold title and a divider, above caller content with fixed spacing above
 * and below it. The screen behind the sheet is passed as content. A sample composable shows the
 * intended use: it remembers one hidden sheet state and a coroutine scope, opens the sheet from a
 * button, and closes it from the close icon.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bellevo.cocalero.ui.view.component.designsystem.Colors

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun VoiceChangeSettingPreview() {
    // The sheet starts Hidden, so only the background shows at first; this same state object goes
    // to the layout, so show and hide here move the sheet.
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // show and hide are suspend calls, so they need a coroutine; this scope is tied to the
    // composition and is cancelled when the composition leaves.
    val coroutineScope = rememberCoroutineScope()

    BottomSheetLayout(
        onDismissRequest = { coroutineScope.launch { bottomSheetState.hide() } },
        state = bottomSheetState,
        title = "これはサンプルです",
        sheetContent = {
                Text(
                    text = "これはサンプルのボトムシートです。表示はこんな風に下から出てきます。 これはサンプルです これはサンプルです これはサンプルです これはサンプルです これはサンプルです これはサンプルのボトムシートです。表示はこんな風に下から出てきます。 これはサンプルです これはサンプルです これはサンプルです これはサンプルです これはサンプルです これはサンプルのボトムシートです。表示はこんな風に下から出てきます。 これはサンプルです これはサンプルです これはサンプルです これはサンプルです これはサンプルです ",
                    modifier = Modifier.padding(30.dp),
                    fontStyle = FontStyle.Italic
                )
        }
    ) {
        // 背景部分の設定
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Spacer(modifier = Modifier.height(20.dp))
            Button(
                onClick = {
                    coroutineScope.launch {
                        // Suspends until the sheet has moved to its shown position.
                        bottomSheetState.show()
                    }
                },
                content = { Text(text = "表示させるために押すボタン") },
            )
        }
    }
}

/**
 * If a caller omits state, the default is remembered inside this call, and the caller then has no
 * handle to open the sheet. The onDismissRequest callback is reached only through the close icon,
 * which exists only when title is non-null.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetLayout(
    onDismissRequest: () -> Unit,
    title: String? = null,
    sheetContent: @Composable ColumnScope.() -> Unit,
    state: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    ),
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetState = state,
        sheetContent = {
            if (title != null) {
                // The 48dp height includes 16dp padding on every side. The icon and the full-width
                // text overlap in this box, so the title stays centred across the sheet whatever
                // the icon's size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(BottomSheetTitleHeight)
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The clickable area is the 20dp icon itself, because clickable is applied
                    // after size.
                    Icon(
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = onDismissRequest),
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = title,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        fontSize = BottomSheetTitleFontSize
                    )
                }
                // The divider is drawn only under a title bar, so a sheet with no title starts
                // straight at the 8dp spacer.
                BottomSheetDivider()
            }

            Spacer(modifier = Modifier.height(8.dp))
            sheetContent()
            Spacer(modifier = Modifier.height(30.dp))
        }
    ) {
        // Background content is drawn under the sheet.
        content()
    }
}

/**
 * The title bar height is fixed, so a title that needs more than one line does not enlarge the
 * bar.
 */
private val BottomSheetTitleHeight = 48.dp
private val BottomSheetTitleFontSize = 14.sp

@Composable
private fun BottomSheetDivider() {
    Divider(color = Colors.BottomSheet.onBackgroundBorder, thickness = 1.dp)
}
