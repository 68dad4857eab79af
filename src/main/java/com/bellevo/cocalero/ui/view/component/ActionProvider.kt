/*
 * Supplies preview data for ActionButton: a single pair of the outlined Settings icon and a click
 * handler that prints to standard output.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.Pair
import kotlin.sequences.sequenceOf

class ActionProvider: PreviewParameterProvider<Pair<ImageVector, () -> Unit>> {

    override val values = sequenceOf(
        Pair(Icons.Outlined.Settings) { print("hello") }
    )
}
