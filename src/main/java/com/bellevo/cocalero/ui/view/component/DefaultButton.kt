/*
 * Draws the app's standard outlined button through Material's OutlinedButton, with its border,
 * fill and text colours taken from the design-system Colors. Button.SizeVariant supplies the
 * content padding, text style, icon size and icon gap together, so one variant value sizes the
 * whole button. The three previews show the button with an icon, stretched to full width at each
 * size, and wrapped to its content at each size.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bellevo.cocalero.ui.view.component.designsystem.Button
import com.bellevo.cocalero.ui.view.component.designsystem.Colors

@Preview
@Composable
fun PreviewDefaultButton() {
    // Only this preview passes an icon, so only here does the leading icon and its spacer branch
    // render.
    DefaultButton(
        label = "Hello World",
        icon = Icons.Default.ArrowBack,
        onClick = {}
    )
}

@Preview
@Composable
fun PreviewDefaultButtonFillMaxSizeCasesScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Colors.Surface.background
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            // Modifiers are immutable, so one fillMaxWidth instance can be shared by all three
            // buttons, each stretching across the Column.
            val modifier = Modifier.fillMaxWidth()
            DefaultButton(
                label = "Button 1",
                sizeVariant = Button.SizeVariant.Small,
                modifier = modifier
            )
            DefaultButton(
                label = "Button 2",
                sizeVariant = Button.SizeVariant.Medium,
                modifier = modifier
            )
            DefaultButton(
                label = "Button 3",
                sizeVariant = Button.SizeVariant.Large,
                modifier = modifier
            )
        }
    }
}

@Preview
@Composable
fun PreviewDefaultButtonFitCasesScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Colors.Surface.background
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            // With no modifier passed, each button wraps its content, so its width comes from the
            // label plus the variant's textPadding.
            DefaultButton(
                label = "Button 1",
                sizeVariant = Button.SizeVariant.Small
            )
            DefaultButton(
                label = "Button 2",
                sizeVariant = Button.SizeVariant.Medium
            )
            DefaultButton(
                label = "Button 3",
                sizeVariant = Button.SizeVariant.Large
            )
        }
    }
}

/**
 * The defaults for icon, sizeVariant, modifier and onClick let a caller pass only a label, which
 * yields a Medium, text-only button that does nothing when clicked.
 */
@Composable
fun DefaultButton(
    label: String,
    icon: ImageVector? = null,
    sizeVariant: Button.SizeVariant = Button.SizeVariant.Medium,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The Int overload of RoundedCornerShape is a percent of the shorter side, so a 48dp-tall
    // button gets corners of about 15.8dp.
    OutlinedButton(
        onClick = { onClick() },
        shape = RoundedCornerShape(33),
        modifier = modifier,
        contentPadding = sizeVariant.textPadding,
        border = BorderStroke(
            width = 1.dp,
            color = Colors.Button.defaultBackgroundBorder
        ),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = Colors.Button.defaultBackground,
            contentColor = Colors.Button.onBackground,
            disabledContentColor = Color.LightGray
        )
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = label,
                modifier = Modifier.size(sizeVariant.iconSize)
            )
            // The gap sits inside the null check, so a text-only button has no leading space
            // before its label.
            Spacer(Modifier.size(sizeVariant.iconSpacing))
        }
        Text(
            text = label,
            style = sizeVariant.textStyle
        )
    }
}
