/*
 * Holds per-size button metrics: each SizeVariant object supplies text padding, text style, icon
 * spacing and icon size, taking dp values from Sizing and the type scale from MaterialTheme. The
 * getters are @Composable because MaterialTheme.typography reads the current theme from the
 * composition, so every property can only be read while composing. Sizing stores the raw dp
 * constants and the variants only reference them.
 */
package com.bellevo.cocalero.ui.view.component.designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Button {

    /**
     * Sealed, so a `when` over Large, Medium and Small is exhaustive, and a new size must
     * implement all four properties.
     */
    sealed class SizeVariant {

        @get:Composable
        abstract val textPadding: PaddingValues

        @get:Composable
        abstract val textStyle: TextStyle

        @get:Composable
        abstract val iconSpacing: Dp

        @get:Composable
        abstract val iconSize: Dp

        object Large : SizeVariant() {
            override val textStyle: TextStyle
                @Composable
                get() = MaterialTheme.typography.subtitle2
            override val iconSize: Dp
                @Composable
                get() = Sizing.largeIconMeasuring
            override val textPadding: PaddingValues
                /**
                 * PaddingValues with one argument applies the same inset on all four sides, so
                 * Large gets 7.dp on each side.
                 */
                @Composable
                get() = PaddingValues(Sizing.largeContentPadding)
            override val iconSpacing: Dp
                @Composable
                get() = Sizing.largeIconPadding
        }

        object Medium : SizeVariant() {
            override val textStyle: TextStyle
                /**
                 * Medium and Small share the caption style and differ only in content padding and
                 * icon size.
                 */
                @Composable
                get() = MaterialTheme.typography.caption
            override val iconSize: Dp
                @Composable
                get() = Sizing.mediumIconMeasuring
            override val textPadding: PaddingValues
                @Composable
                get() = PaddingValues(Sizing.mediumContentPadding)
            override val iconSpacing: Dp
                @Composable
                get() = Sizing.mediumIconPadding
        }

        object Small : SizeVariant() {
            override val textStyle: TextStyle
                @Composable
                get() = MaterialTheme.typography.caption
            override val iconSize: Dp
                @Composable
                get() = Sizing.smallIconMeasuring
            override val textPadding: PaddingValues
                @Composable
                get() = PaddingValues(Sizing.smallContentPadding)
            override val iconSpacing: Dp
                @Composable
                get() = Sizing.smallIconPadding
        }
    }

    /**
     * Icon padding is 3.dp for every size, so across sizes only content padding (3, 4, 7) and icon
     * size (10, 10, 12) change.
     */
    object Sizing {
        val largeIconPadding = 3.dp
        val mediumIconPadding = 3.dp
        val smallIconPadding = 3.dp

        val smallContentPadding = 3.dp
        val mediumContentPadding = 4.dp
        val largeContentPadding = 7.dp

        val smallIconMeasuring = 10.dp
        val mediumIconMeasuring = 10.dp
        val largeIconMeasuring = 12.dp
    }
}
