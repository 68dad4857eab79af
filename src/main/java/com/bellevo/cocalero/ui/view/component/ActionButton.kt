/*
 * Draws a tappable icon from a pair: the first element is the icon shown and the second is passed
 * to IconButton as its click handler. The PreviewParameter annotation lets a Compose preview
 * supply the pair from ActionProvider.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.Pair

@Composable
fun ActionButton(
    @PreviewParameter(ActionProvider::class) action: Pair<ImageVector, () -> Unit>
) {

    IconButton(onClick = action.second) {
        // Padding comes before clip and background, so the white circle sits 8dp inside the
        // button's bounds rather than filling them.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .clip(CircleShape)
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(action.first, "Edit text")
        }
    }
}
