/*
 * Draws a rounded Material button with an optional leading icon and a text label, sizing its
 * padding, icon, icon gap and text style from one SizeVariant. The three previews show a single
 * button and two case screens, each placed in a full-size Surface painted with the design-system
 * background.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview

import com.bellevo.cocalero.ui.view.component.designsystem.Button.SizeVariant
import com.bellevo.cocalero.ui.view.component.designsystem.Colors

@Preview(showBackground = true)
@Composable
fun PreviewPrimaryButton() {
    PrimaryButton("Hello World", Icons.Default.ArrowBack) {}
}

@Preview(showBackground = true)
@Composable
fun PreviewPrimaryButtonFillMaxSizeCasesScreen() {
    Surface(modifier = Modifier.fillMaxSize(), color = Colors.Surface.background, content = { PrimaryButtonFillMaxSizeCasesScreen() })
}

@Preview(showBackground = true)
@Composable
fun PreviewPrimaryButtonFitCasesScreen() {
    Surface(modifier = Modifier.fillMaxSize(), color = Colors.Surface.background, content = { PrimaryButtonFitCasesScreen() })
}

@Composable
fun PrimaryButton(
    label: String,
    icon: ImageVector? = null,
    enableOriginalColor: Boolean = false,
    colors: ButtonColors = ButtonDefaults.textButtonColors(Colors.Button.primaryBackground, Colors.Button.onBackground, Color.LightGray),
    sizeVariant: SizeVariant = SizeVariant.Medium,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(33),
        colors = colors,
        contentPadding = sizeVariant.textPadding,
    ) {
        // With no icon the spacer is skipped as well, so the label starts right after the content
        // padding.
        icon?.let {
            // Image keeps the vector's own colours, Icon tints it with the content colour
            if (enableOriginalColor) {
                Image(imageVector = icon, contentDescription = label, modifier = Modifier.size(sizeVariant.iconSize))
            } else {
                Icon(imageVector = it, contentDescription = label, modifier = Modifier.size(sizeVariant.iconSize))
            }
            Spacer(Modifier.size(sizeVariant.iconSpacing))
        }

        // The label is also the icon's content description, so the icon never needs its own text.
        Text(text = label, style = sizeVariant.textStyle)
    }
}
