/*
 * Builds the chip that shows or sets a talk room's background music, and the scrolling single-line
 * text it uses for long titles. BgmChip picks either the current title or a fixed prompt label and
 * passes it to Chip, which draws a rounded, toggleable surface with an icon followed by the text.
 * MarqueeText measures its text at full width inside a SubcomposeLayout. When the text is wider
 * than the space, it stores the sizes in state, and a LaunchedEffect keyed on that state animates
 * a shared offset every frame. The next layout pass then places two copies of the text at that
 * offset, with a fading edge over them.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme
import kotlinx.coroutines.delay

@Preview
@Composable
fun BgmChipPreview() {
    // Local state that only the third chip flips, so the preview can show both looks of a chip
    // responding to clicks.
    var enabled by remember { mutableStateOf(true) }
    ParallelTheme {
        Column {
            BgmChip(isSelected = true, title = "曲名を入れる場所です") {
            }
            BgmChip(isSelected = false) {
            }
            BgmChip(isSelected = enabled, title = "クリックの動作確認") {
                enabled = !enabled
            }
            MarqueeText(text = "あいうえおかきくけこさしすせそたちつてと")
        }
    }
}

/*
BGMを選択するためのボタン
isSelectedが選択されている状態、それ以外だとBGMを選択するボタンになる
*/
@Composable
fun BgmChip(
    isSelected: Boolean = false,
    title: String = "",
    onSelectionChanged: (String) -> Unit
) {
    // A selected chip shows the title as scrolling text, because the chip width is capped and
    // titles can be long. Otherwise a fixed label is shown as static text.
    if (isSelected) {
        Chip(
            name = title,
            icon = {
                Icon(
                    Icons.Filled.MusicNote,
                    contentDescription = "MusicNote Icon"
                )
            },
            text = {
                StyledMarqueeText(title, modifier = Modifier.padding(4.dp))
            },
            isSelected = true,
            onSelectionChanged = onSelectionChanged
        )
    } else {
        Chip(
            name = "BGMを設定",
            icon = {
                Icon(
                    Icons.Filled.MusicNote,
                    contentDescription = "MusicNote Icon" // TODO to localize
                )
            },
            text = {
                StyledText("BGMを設定", modifier = Modifier.padding(4.dp))
            },
            isSelected = false,
            onSelectionChanged = onSelectionChanged
        )
    }
}

/**
 * Wraps caller-supplied icon and text slots in one clickable chip and reports the given name when
 * toggled.
 */
@Composable
private fun Chip(
    name: String = "Chip",
    icon: @Composable (() -> Unit) = { },
    text: @Composable (() -> Unit) = { },
    isSelected: Boolean = false,
    onSelectionChanged: (String) -> Unit = {}
) {

    // The width is clamped to between 50dp and 100dp, so a long text slot is limited to what is
    // left after the spacer and the icon.
    val modifier = Modifier
        .padding(4.dp)
        .widthIn(min = 50.dp, max = 100.dp)
    // The selected state uses the secondary background, which matches the edge colour
    // StyledMarqueeText fades from. The unselected state uses the theme primary.
    val backgroundColor = if (isSelected) {
        ParallelTheme.specialColors.backgroundSecondary
    } else {
        ParallelTheme.colors.primary
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = backgroundColor,
        elevation = 0.dp
    ) {
        // The new boolean from toggleable is ignored. Every click reports the chip's name, and the
        // caller decides what selection means.
        Row(
            modifier = Modifier
                .toggleable(
                    value = isSelected,
                    onValueChange = {
                        onSelectionChanged(name)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(4.dp))
            icon.invoke()
            text.invoke()
        }
    }
}

/**
 * Small, medium-weight text in the colour shown on the secondary background.
 */
@Composable
private fun StyledText(s: String, modifier: Modifier) {
    Text(
        text = s,
        modifier = modifier,
        color = ParallelTheme.specialColors.onBackgroundSecondary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 1.sp
    )
}

/**
 * The edge colour equals the selected chip's background, so scrolling text appears to fade into
 * the chip at its left border.
 */
@Composable
private fun StyledMarqueeText(s: String, modifier: Modifier) {
    MarqueeText(
        text = s,
        modifier = modifier,
        edgeColor = ParallelTheme.specialColors.backgroundSecondary,
        textColor = ParallelTheme.specialColors.onBackgroundSecondary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 1.sp
    )
}

/**
 * Shows text on one line, and scrolls it in a loop only when its natural width exceeds the width
 * it is given.
 */
@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    edgeColor: Color = Color.White,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {

    // One lambda is shared by every subcomposed slot so all copies look identical. maxLines = 1
    // keeps the measured width equal to the whole string on a single line.
    val textComposable = @Composable { localModifier: Modifier ->
        Text(
            text = text,
            modifier = localModifier,
            color = textColor,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = 1,
            onTextLayout = onTextLayout,
            style = style
        )
    }

    // Horizontal pixel shift of the main copy. The effect below writes it every frame, and the
    // layout reads it when placing the copies.
    var offset by remember { mutableStateOf(0) }
    var textLayoutInfo by remember { mutableStateOf<TextLayoutInfo?>(null) }
    // Restarts whenever the layout stores new size info, back at offset 0. It exits at once for
    // null or for text that already fits.
    LaunchedEffect(textLayoutInfo) {
        offset = 0
        val info = textLayoutInfo ?: return@LaunchedEffect
        if (info.textWidth <= info.containerWidth) return@LaunchedEffect
        // Integer millis, scaled so that wider text scrolls proportionally longer. With textWidth
        // 260 and containerWidth 90, the result is 260 * 7500 / 90 = 21666 ms.
        val duration = info.textWidth * 7500 / info.containerWidth

        while (true) {
            val animationSpec = infiniteRepeatable<Int>(
                animation = tween(
                    durationMillis = duration,
                    delayMillis = 1000,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            )
            // Runs from 0 to minus the width including spacing, so one cycle moves the text
            // exactly one copy-plus-gap to the left.
            val animation = TargetBasedAnimation(
                animationSpec = animationSpec,
                typeConverter = Int.VectorConverter,
                initialValue = 0,
                targetValue = -info.textWidth
            )
            var playTime = 0L
            // Each withFrameNanos call suspends until the next frame, so playTime is measured from
            // the first frame of this cycle.
            val startTime = withFrameNanos { it }
            do {
                playTime = withFrameNanos { it } - startTime
                offset = animation.getValueFromNanos(playTime)
            } while (!animation.isFinishedFromNanos(playTime))

            // When the frame loop ends, it waits a second and then builds a fresh animation from
            // offset 0.
            delay(1000)
        }
    }

    // Subcomposition lets the text be measured first, and the second copy and the gradient are
    // composed only when needed. clipToBounds hides whatever has scrolled outside.
    SubcomposeLayout(
        modifier = modifier
            .clipToBounds()
    ) { constraints ->

        val infiniteWidthConstraints = constraints.copy(
            maxWidth = Int.MAX_VALUE
        )

        // Filled by the measurement below. containerWidth is the real maximum width, while the
        // text is measured without a width limit.
        var info = TextLayoutInfo(0, 0)
        val placeable = subcompose(
            slotId = MarqueeLayers.MainText,
            content = {
                textComposable(textModifier)
            }
        ).first().measure(infiniteWidthConstraints).also {
            info = TextLayoutInfo(it.width, constraints.maxWidth)
        }

        if (info.textWidth > info.containerWidth) {

            // The gap between the end of the text and its next copy is two thirds of the
            // container. For example, a 90 px container gives a 60 px gap.
            val spacing = info.containerWidth * 2 / 3
            // Writing state from inside measurement feeds the LaunchedEffect above. The stored
            // width includes the gap, so the animation travels text plus gap.
            textLayoutInfo = TextLayoutInfo(info.textWidth + spacing, info.containerWidth)
            // The trailing copy always sits one text-plus-gap to the right of the main copy. When
            // the offset reaches the end of a cycle, it lands at 0, where the restarted main copy
            // begins. With text 200 and gap 60, startOffset is offset + 260.
            val startOffset = offset + info.textWidth + spacing
            // The second copy is composed only once its start has entered the container. With a 90
            // px container and startOffset of offset + 260, that means an offset below -170.
            val secondPlaceable = if (info.containerWidth - startOffset > 0) {
                subcompose(
                    slotId = MarqueeLayers.SecondaryText,
                    content = {
                        textComposable(textModifier)
                    }
                ).first().measure(infiniteWidthConstraints)
            } else null

            // end text
            val offsetPlaceable = secondPlaceable?.let { startOffset to it }

            // gradient
            val gradientPlaceable = subcompose(
                slotId = MarqueeLayers.EdgesGradient,
                content = { GradientEdge(edgeColor, edgeColor.copy(alpha = 0f)) }
            ).first().measure(
                constraints.copy(
                    maxHeight = placeable.height
                )
            )

            // The height comes from the main text, and the gradient is placed last so it draws
            // over both copies at the left edge.
            layout(constraints.maxWidth, placeable.height) {
                // main text
                placeable.place(offset, 0)
                // end item
                offsetPlaceable?.let { (subOffset, subPlaceable) ->
                    subPlaceable.place(subOffset, 0)
                }

                gradientPlaceable.place(0, 0)
            }
        } else {
            // only main text
            textLayoutInfo = null
            // This case reuses the secondary slot and measures with the real constraints, since no
            // scrolling copy is needed.
            val farLeftPlaceable = subcompose(
                slotId = MarqueeLayers.SecondaryText,
                content = {
                    textComposable(textModifier)
                }
            )
                .first()
                .measure(constraints)

            layout(constraints.maxWidth, farLeftPlaceable.height) {
                farLeftPlaceable.place(offset, 0)
            }
        }
    }
}

/**
 * A 10dp strip, as tall as its constraints allow, that blends horizontally from the start colour
 * to the end colour.
 */
@Composable
private fun GradientEdge(startColor: Color, endColor: Color) {
    Box(
        modifier = Modifier
            .width(10.dp)
            .fillMaxHeight()
            .background(
                brush = Brush.horizontalGradient(
                    colorStops = *arrayOf(
                        0f to startColor,
                        1f to endColor
                    )
                )
            )
    )
}
