/*
 * Shows the six voice types as a three-column grid of tappable tiles. Each tile is an icon inside
 * a bordered, rounded surface, with a bold caption below it. Tapping a tile passes its VoiceType
 * to the caller's selectVoiceType callback. The composable keeps no state of its own, so applying
 * the choice and dismissing the sheet are left to the caller.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bellevo.cocalero.ui.view.component.designsystem.Colors
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme

/**
 * Tiles appear in the order of voiceList rather than the enum's declaration order, so reordering
 * or hiding an option means editing that list.
 */
@Composable
fun VoiceChangeSettingBottomSheetContent(
    selectVoiceType: (VoiceType) -> Unit
) {
    // With three fixed columns, these six entries fill exactly two rows; adding a seventh would
    // start a third, partly filled row.
    val voiceList = listOf(
        VoiceType.DEFAULT,
        VoiceType.BOY,
        VoiceType.GIRL,
        VoiceType.OLD_MAN,
        VoiceType.HULK,
        VoiceType.LOUD
    )
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.padding(8.dp)
    ) {
        // Each item reads voiceList[index] for its click, icon, description and caption, so all
        // four always refer to the same entry. No keys are given, so items are identified by
        // position.
        items(voiceList.size) { index ->
            IconButton(
                onClick = {
                    selectVoiceType(voiceList[index])
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The Int overload of RoundedCornerShape takes a percentage of the shape's
                    // smaller side, so the corner radius scales with the tile size.
                    Surface(
                        shape = RoundedCornerShape(20),
                        color = Colors.BottomSheet.background,
                        border = BorderStroke(2.dp, Colors.BottomSheet.onBackgroundBorder)
                    ) {
                        // The label also serves as the content description, so accessibility
                        // services read the same text that appears as the caption.
                        Image(
                            painter = painterResource(voiceList[index].id),
                            contentDescription = voiceList[index].label,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(20.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = voiceList[index].label,
                        fontSize = BottomSheetCaptionFontSize,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * The caption is kept at 10sp so labels fit under icons in a one-third-width column.
 */
private val BottomSheetCaptionFontSize = 10.sp

@ExperimentalMaterialApi
@Composable
fun VoiceChangeSettingScreen() {
    ParallelTheme {
    }
}
