/*
 * Draws a member's avatar as a circular image with optional badges: a green highlight ring, a
 * translucent dimming layer, a sound-setting badge and a music icon beside the name. AvatarIcon
 * stacks its layers inside one square Box, so each inner layer is inset by padding to sit inside
 * the ring drawn before it. The four flags are copied into remembered state, so they take effect
 * only at first composition, while painter and name follow every recomposition. The preview shows
 * every badge at once, inside ParallelTheme.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bellevo.cocalero.ui.R
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme

/**
 * Nine sample entries, in order PERSON1 through PERSON9.
 */
val members = listOf(Sample.PERSON1, Sample.PERSON2, Sample.PERSON3,
    Sample.PERSON4, Sample.PERSON5, Sample.PERSON6,
    Sample.PERSON7, Sample.PERSON8, Sample.PERSON9)

@Preview(showBackground = true)
@Composable
fun AvatarIconPreview() {
    // The theme wrapper is needed because the dimming layer reads ParallelTheme.colors.
    ParallelTheme {
        // Every flag except dimmed is on, so the ring, the sound badge and the music icon all
        // render together.
        AvatarIcon(
            painter = painterResource(Sample.PERSON1.id),
            name = "猫",
            highlighted = true,
            playingMusic = true,
            showSoundSetting = true
        )
    }
}

@Composable
fun AvatarIcon(painter: Painter, name: String, highlighted: Boolean, playingMusic: Boolean = false, showSoundSetting: Boolean = false, dimmed: Boolean = false) {
    // 初回コンポーズ時の値を保持する
    val highlightedState by remember { mutableStateOf(highlighted) }
    val playingMusicState by remember { mutableStateOf(playingMusic) }
    val showSoundSettingState by remember { mutableStateOf(showSoundSetting) }
    val dimmedState by remember { mutableStateOf(dimmed) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // BottomEnd alignment places the sound badge over the avatar's lower-right corner rather
        // than beside it.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {
            // ハイライト＆アイコン画像
            Box(modifier = Modifier.aspectRatio(1f).fillMaxSize(), contentAlignment = Alignment.Center) {
                // The ring layer draws a 3dp border, green when highlighted and transparent
                // otherwise, then pads inward 2dp. This leaves a 5dp band that the image below
                // avoids with its own 5dp padding.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(3.dp, if (highlightedState) Color(0xFF34CC30) else Color.Transparent, CircleShape)
                        .padding(2.dp)
                        .border(2.dp, Color.Transparent, CircleShape)
                    ,
                    shape = CircleShape,
                    content = {}
                )
                // The 5dp padding matches the ring's 3dp border plus 2dp gap, so the clipped image
                // and its 1dp white edge start just inside the ring.
                Image(
                    painter = painter,
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color.White, CircleShape)
                )
                // dimmed の場合はアイコンに半透明の膜を重ねる
                if (dimmedState) {
                    // The 6dp inset is the image's 5dp padding plus its 1dp white border, so the
                    // 0.7-alpha overlay darkens the picture but not its white edge.
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(6.dp),
                        shape = CircleShape,
                        color = ParallelTheme.colors.onBackground.copy(alpha = 0.7f),
                        content = {}
                    )
                }
            }
            // 音声設定アイコン
            if (showSoundSettingState) {
                // The 2dp padding pulls the 24dp badge slightly in from the corner of the avatar
                // box.
                Box(modifier = Modifier.padding(2.dp), contentAlignment = Alignment.BottomEnd) {
                    Image(
                        painter = painterResource(R.drawable.sound_setting),
                        contentDescription = "音声設定",
                        modifier = Modifier
                            .size(24.dp)
                            .border(1.dp, Color.White, CircleShape)
                    )
                }
            }
        }

        // 名前テキスト
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // When shown, the music icon is 12dp with a 2dp top pad, followed by a 2dp gap. The
            // whole row stays centred with the name.
            if (playingMusicState) {
                Image(painter= painterResource(id = R.drawable.music), contentDescription = "Music", modifier = Modifier
                    .size(12.dp)
                    .padding(top = 2.dp))

                Spacer(modifier = Modifier.width(2.dp))
            }
            StyledText(name, Modifier)
        }
    }
}

@Composable
private fun StyledText(text: String, modifier: Modifier) {
    // Every name is drawn at a fixed 12sp, medium weight.
    Text(text = text, modifier = modifier, fontSize = 12.sp, fontWeight = FontWeight.Medium)
}
