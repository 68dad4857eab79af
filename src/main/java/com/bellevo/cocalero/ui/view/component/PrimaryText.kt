/*
 * Draws a full-width rounded pill with text at the start and an optional trailing composable at
 * the end. The two action variants call PrimaryText and pass a clickable Box, holding either a
 * label or an icon, as that trailing slot. One Text.SizeVariant sets the padding, text style and
 * icon size, so the pill and its action scale together. The previews render every variant stacked
 * in a scrolling column.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bellevo.cocalero.ui.view.component.designsystem.Colors
import com.bellevo.cocalero.ui.view.component.designsystem.Text

@Preview(showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
fun PreviewPrimaryText() {
    // The empty trailing lambda is non-null, so the Row calls it, but it emits nothing and the
    // result looks like passing no trailing content.
    PrimaryText("例：夜ひまな人募集！") {}
}

@Preview
@Composable
fun PreviewPrimaryTextFillMaxSizeCasesScreen() {
    Surface(modifier = Modifier.fillMaxSize(), color = Colors.Surface.background) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            PrimaryText("例：夜ひまな人募集！") {}
            Text.SizeVariant.entries.forEach { variant ->
                PrimaryText("例：夜ひまな人募集！", variant) {}
            }
            Text.SizeVariant.entries.forEach { variant ->
                PrimaryTextWithTextAction(
                    text = "例：夜ひまな人募集！",
                    actionLabel = "募集終了",
                    sizeVariant = variant
                )
            }
            Text.SizeVariant.entries.forEach { variant ->
                val vector = when(variant){
                    Text.SizeVariant.Large -> Icons.Filled.Search
                    Text.SizeVariant.Medium -> Icons.Filled.Done
                    Text.SizeVariant.Small -> Icons.Filled.Person
                }

                PrimaryTextWithIconAction(
                    text = "例：夜ひまな人募集！",
                    icon = vector,
                    sizeVariant = variant
                )
            }
        }
    }
}

/**
 * Adds a clickable text label at the end of the pill. The label uses the same style as the main
 * text but a different color. onClick defaults to a no-op, so the label still shows a ripple when
 * nothing is wired.
 */
@Composable
fun PrimaryTextWithTextAction(
    text: String,
    actionLabel: String,
    sizeVariant: Text.SizeVariant = Text.SizeVariant.Medium,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    PrimaryText(
        text = text,
        variant = sizeVariant,
        modifier = modifier
    ) {
        // The interaction source is remembered so it persists across recompositions and press
        // state isn't lost mid-gesture.
        val interactionSource = remember { MutableInteractionSource() }
        // With bounded set to false, the ripple is a 24dp-radius circle that is not clipped to the
        // Box, so it can spread past a small label or icon.
        val ripple = ripple(bounded = false, radius = 24.dp)
        Box(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple,
                role = Role.Button,
                onClick = onClick
            ),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.material.Text(
                text = actionLabel,
                color = Colors.Text.onBackground,
                style = sizeVariant.textStyle
            )
        }
    }
}

/**
 * Same as the text-action version, but the trailing slot is an icon sized by the variant.
 */
@Composable
fun PrimaryTextWithIconAction(
    text: String,
    icon: ImageVector,
    sizeVariant: Text.SizeVariant = Text.SizeVariant.Medium,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    PrimaryText(
        text = text,
        variant = sizeVariant,
        modifier = modifier
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        val ripple = ripple(bounded = false, radius = 24.dp)
        Box(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple,
                role = Role.Button,
                onClick = onClick
            ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = text,
                modifier = Modifier.size(sizeVariant.actionSize),
                tint = Colors.Text.onBackground
            )
        }
    }
}

/**
 * Lays out the shared pill. background comes before padding in the modifier chain, so the padding
 * sits inside the colored shape. RoundedCornerShape(25) rounds each corner by 25 percent of the
 * shorter side.
 */
@Composable
fun PrimaryText(
    text: String,
    variant: Text.SizeVariant = Text.SizeVariant.Medium,
    modifier: Modifier = Modifier,
    action: (@Composable () -> Unit)? = null,
) {

    // Text on the start side, optional trailing content pushed to the end
    Row(
        modifier = modifier
            .background(Colors.Text.primaryBackground, shape = RoundedCornerShape(25))
            .padding(variant.contentPadding)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        androidx.compose.material.Text(
            text = text,
            color = Colors.Text.onBackgroundText,
            style = variant.textStyle
        )
        // When action is null, the Row has only the text, and SpaceBetween with a single child
        // leaves it at the start.
        action?.invoke()
    }
}
