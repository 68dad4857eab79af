/*
 * Builds the bottom bar of a talk room: a row of five labelled buttons for leaving, the mic, a
 * game, sound settings and a voice changer. BottomNavigation supplies the items, and
 * ParallelBottomNavigation lays them out in a fixed-height row on a coloured surface. The mic
 * button keeps its own muted flag. Each click flips that flag and then passes the new value to
 * onMicMuted, while ToggleMicState draws the matching icon. Every label goes through StyledText.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bellevo.cocalero.ui.R
import com.bellevo.cocalero.ui.view.component.designsystem.Colors

/**
 * This is the height of the item area only. The Row applies its 16dp bottom padding before the
 * height, so the bar takes 92 + 16 = 108dp in total.
 */
private val BottomNavigationHeight = 92.dp
/**
 * Applied here to the mic icon; the image inside it is inset 4dp on each side, leaving 24dp.
 */
internal val BottomNavigationDefaultItemSize = 32.dp
internal val BottomNavigationMainItemSize = 48.dp

@Preview
@Composable
fun BottomNavigationPreview() {
    // Shows the bar with the mic on and no-op callbacks, so clicks only change the local mic flag.
    BottomNavigation(
        isMicMuted = false,
        onRoomLeaved = {},
        onMicMuted = {},
        onPlayed = {},
        onSoundSetting = {},
        onVoiceChanged = {}
    )
}

@Composable
fun BottomNavigation(
    isMicMuted: Boolean = false,
    onRoomLeaved: () -> Unit,
    onMicMuted: (Boolean) -> Unit,
    onPlayed: () -> Unit,
    onSoundSetting: () -> Unit,
    onVoiceChanged: () -> Unit
) {
    // Local toggle state, seeded from the initial mute flag
    var micMuted by remember { mutableStateOf(isMicMuted) }
    // Every item passes selected = false, so none ever shows a selected state; clicks only fire
    // the callbacks.
    ParallelBottomNavigation {
        BottomNavigationItem(
            selected = false,
            onClick = onRoomLeaved,
            icon = { LeaveRoom() },
            label = { StyledText("退出") },
            alwaysShowLabel = true
        )
        // The flag is flipped before the callback runs, so the callback receives the new state.
        // Starting from false, the first click sends true, and the icon and label switch to
        // マイクOFF.
        BottomNavigationItem(
            selected = false,
            onClick = {
                micMuted = !micMuted
                onMicMuted(micMuted)
            },
            icon = {
                ToggleMicState(
                    micMuted = micMuted,
                    modifier = Modifier.size(BottomNavigationDefaultItemSize)
                )
            },
            label = { if (micMuted) StyledText("マイクOFF") else StyledText("マイクON") },
            alwaysShowLabel = true
        )
        BottomNavigationItem(
            selected = false,
            onClick = onPlayed,
            icon = { Game() },
            label = { StyledText("ゲーム中") },
            alwaysShowLabel = true
        )
        BottomNavigationItem(
            selected = false,
            onClick = onSoundSetting,
            icon = { Settings() },
            label = { StyledText("音設定") },
            alwaysShowLabel = true
        )
        BottomNavigationItem(
            selected = false,
            onClick = onVoiceChanged,
            icon = { VoiceChanger() },
            label = { StyledText("ボイチェン") },
            alwaysShowLabel = true
        )

    }
}

/**
 * The modifier argument styles the Surface; the Row inside always gets its own fixed padding,
 * width and height.
 */
@Composable
private fun ParallelBottomNavigation(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        color = Colors.BottomNavigation.background,
        contentColor = Colors.BottomNavigation.onBackgroundContent,
        elevation = elevation
    ) {
        // selectableGroup marks the items as one group for accessibility. SpaceBetween pushes the
        // first and last items to the edges, and Top alignment keeps the items at the top of the
        // 92dp height.
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(BottomNavigationHeight)
                .selectableGroup(),
            content = content,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        )
    }
}

@Composable
fun ToggleMicState(micMuted: Boolean, modifier: Modifier = Modifier) {
    // The two branches differ only in the drawable and the content description. Clipping comes
    // before the background so that the background fill is circular.
    if (micMuted) {
        Image(
            painter = painterResource(id = R.drawable.mic_off),
            contentDescription = "マイクOFF",
            modifier = modifier
                .clip(CircleShape)
                .background(color = colorResource(R.color.backgroundLayer5_on))
                .padding(4.dp)
                .fillMaxSize()
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.mic_on),
            contentDescription = "マイクON",
            modifier = modifier
                .clip(CircleShape)
                .background(color = colorResource(R.color.backgroundLayer5_on))
                .padding(4.dp)
                .fillMaxSize()
        )
    }
}

@Composable
private fun StyledText(text: String) {
    // All five labels share this fixed 7sp bold style.
    Text(text = text, fontSize = 7.sp, fontWeight = FontWeight.Bold)
}
