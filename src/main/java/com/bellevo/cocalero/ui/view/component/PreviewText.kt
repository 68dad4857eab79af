/*
 * Preview helpers for the text components: a named preview colour, a plain text drawn in it with a
 * Text.SizeVariant's style (bold on request), and the same text with a tappable action label at the
 * end of a full-width row.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight

import com.bellevo.cocalero.ui.view.component.designsystem.Colors
import com.bellevo.cocalero.ui.view.component.designsystem.Text

enum class PreviewColor(val color: Color) {
    BattleshipGrey(Color(0xFF848482))
}

@Composable
fun PreviewText(text: String, color: PreviewColor, sizeVariant: Text.SizeVariant, isBold: Boolean = false) {
    androidx.compose.material.Text(
        text = text,
        color = color.color,
        style = sizeVariant.textStyle,
        fontWeight = if (isBold) FontWeight.Bold else null
    )
}

@Composable
fun PreviewTextWithTextAction(
    text: String,
    actionText: String,
    color: PreviewColor,
    sizeVariant: Text.SizeVariant,
    isBold: Boolean = false,
    onActionClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PreviewText(text, color, sizeVariant, isBold)
        androidx.compose.material.Text(
            text = actionText,
            modifier = Modifier.clickable(role = Role.Button, onClick = onActionClick),
            color = Colors.Text.onBackground,
            style = sizeVariant.textStyle
        )
    }
}
