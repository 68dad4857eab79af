/*
 * The icons of the talk-room bottom bar's plain buttons: leaving the room, the game, sound settings
 * and the voice changer. Each draws its drawable on a round backdrop the way ToggleMicState draws
 * the mic; the game button sits in the middle of the bar and takes the larger main size.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bellevo.cocalero.ui.R

@Composable
internal fun LeaveRoom() = BottomNavigationIcon(R.drawable.leave_room, "退出")

@Composable
internal fun Game() = BottomNavigationIcon(R.drawable.party, "ゲーム中", BottomNavigationMainItemSize)

@Composable
internal fun Settings() = BottomNavigationIcon(R.drawable.sound_setting, "音設定")

@Composable
internal fun VoiceChanger() = BottomNavigationIcon(R.drawable.voice_change, "ボイチェン")

@Composable
private fun BottomNavigationIcon(
    @DrawableRes id: Int,
    description: String,
    size: Dp = BottomNavigationDefaultItemSize
) {
    Image(
        painter = painterResource(id = id),
        contentDescription = description,
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(color = colorResource(R.color.backgroundLayer5_on))
            .padding(4.dp)
            .fillMaxSize()
    )
}
