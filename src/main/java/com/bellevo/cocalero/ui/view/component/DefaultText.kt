/*
 * Draws a rounded, bordered row of text with an optional trailing action, plus two wrappers that
 * supply that action as a tappable text label or icon. DefaultText owns the surface, border,
 * padding and row layout, and the wrappers only build the action slot. Both wrappers pass their
 * size variant on to DefaultText, so the action's text style or icon size matches the main text.
 * Each wrapper makes its own interaction source and an unbounded ripple, so the tap feedback is
 * not clipped to the small action box. Two previews show the plain form and both wrappers stacked
 * together.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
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

/**
 * Passes an icon straight into the action slot, so this preview shows the layout with no click
 * handling at all.
 */
@Composable
@Preview(showSystemUi = true)
fun PreviewDefaultText() {
    DefaultText(
        text = "例：夜ひまな人募集！",
        action = {
            Icon(Icons.Rounded.Add, contentDescription = null)
        }
    )
}

/**
 * Stacks both wrappers on a full-screen background surface so their sizing and alignment can be
 * compared side by side.
 */
@Composable
@Preview(showSystemUi = true, locale = "en")
fun PreviewDefaultTextFillMaxSizeCasesScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Colors.Surface.background
    ) {
        Column {
            DefaultTextWithTextAction(
                text = "暗号を踏破し、報酬を獲得したら教えて！",
                actionLabel = "報酬→",
                onClick = {}
            )

            DefaultTextWithIconAction(
                text = "暗号を踏破し、報酬を獲得したら教えて！",
                icon = Icons.Rounded.Add,
                onClick = {}
            )
        }
    }
}

@Composable
fun DefaultTextWithTextAction(
    text: String,
    actionLabel: String,
    variant: Text.SizeVariant = Text.SizeVariant.Medium,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    DefaultText(
        variant = variant,
        text = text,
        modifier = modifier,
        action = {
            val source = remember { MutableInteractionSource() }
            val indication = ripple(bounded = false, radius = 24.dp)
            Box(
                Modifier.clickable(
                    source,
                    indication,
                    role = Role.Button,
                    onClick = onClick
                ),
                contentAlignment = Alignment.Center
            ) {
                // The label reuses the variant's text style, so it is the same size as the main
                // text it sits beside.
                Text(
                    text = actionLabel,
                    color = Colors.Text.onBackground,
                    style = variant.textStyle
                )
            }
        }
    )
}

@Composable
fun DefaultTextWithIconAction(
    text: String,
    icon: ImageVector,
    variant: Text.SizeVariant = Text.SizeVariant.Medium,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    DefaultText(
        variant = variant,
        text = text,
        modifier = modifier,
        action = {
            val source = remember { MutableInteractionSource() }
            val indication = ripple(bounded = false, radius = 24.dp)
            Box(
                Modifier.clickable(
                    source,
                    indication,
                    role = Role.Button,
                    onClick = onClick
                ),
                contentAlignment = Alignment.Center
            ) {
                // The main text is also the icon's content description, so screen readers announce
                // the row's text for this button.
                Icon(icon, text, modifier = Modifier.size(variant.actionSize), tint = Colors.Text.onBackground)
            }
        }
    )
}


@Composable
fun DefaultText(
    text: String,
    variant: Text.SizeVariant = Text.SizeVariant.Medium,
    modifier: Modifier = Modifier,
    action: (@Composable () -> Unit)? = null,
) {
    // RoundedCornerShape(25) means 25 percent of the shorter side, so a row 40dp tall gets corners
    // with a 10dp radius.
    val shape = RoundedCornerShape(25)
    Surface(
        shape = shape,
        color = Colors.Text.defaultBackground,
        border = BorderStroke(1.dp, Colors.Text.defaultBackgroundBorder),
    ) {
        // The caller's modifier goes on the Row inside the Surface, not on the Surface, so any
        // padding the caller adds lands inside the border.
        Row(
            modifier = modifier
                .padding(variant.contentPadding)
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = Colors.Text.onBackgroundText,
                style = variant.textStyle
            )
            // A null action adds nothing, so the text is left alone in the row.
            action?.invoke()
        }
    }
}
