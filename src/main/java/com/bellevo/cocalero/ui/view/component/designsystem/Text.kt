/*
 * Defines three size presets for a text component, each bundling a text style, content padding, an
 * action size and the gap beside actions. The getters are marked @Composable so that textStyle can
 * read MaterialTheme.typography from the current theme, which means every property must be read
 * inside a composable. Sizing holds the fixed dp values that the presets return.
 */
package com.bellevo.cocalero.ui.view.component.designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// region -- Text -------------------------------------------------------------
class Text {

    // region SizeVariant ----------------------------------------------------
    sealed class SizeVariant {
        @get:Composable abstract val actionSize: Dp
        @get:Composable abstract val actionSpacing: Dp
        @get:Composable abstract val textStyle: TextStyle
        @get:Composable abstract val contentPadding: PaddingValues

        /**
         * Large and Medium share subtitle2 text and a 14dp action, so they differ only in padding
         * (18dp vs 12dp top and bottom) and action spacing (8dp vs 6dp).
         */
        object Large : SizeVariant() {
            /**
             * Read on every access rather than stored, so a change of theme typography is picked
             * up on the next recomposition.
             */
            override val textStyle: TextStyle @Composable get() = MaterialTheme.typography.subtitle2
            override val actionSize: Dp @Composable get() = Sizing.largeActionMeasuring
            override val contentPadding: PaddingValues @Composable get() = Sizing.largeContentPadding
            override val actionSpacing: Dp @Composable get() = Sizing.largeActionSpacing
        }

        object Medium : SizeVariant() {
            override val textStyle: TextStyle @Composable get() = MaterialTheme.typography.subtitle2
            override val actionSize: Dp @Composable get() = Sizing.mediumActionMeasuring
            override val contentPadding: PaddingValues @Composable get() = Sizing.mediumContentPadding
            override val actionSpacing: Dp @Composable get() = Sizing.mediumActionSpacing
        }

        /**
         * Small is the only preset that uses overline text instead of subtitle2.
         */
        object Small : SizeVariant() {
            override val textStyle: TextStyle @Composable get() = MaterialTheme.typography.overline
            override val actionSize: Dp @Composable get() = Sizing.smallActionMeasuring
            override val contentPadding: PaddingValues @Composable get() = Sizing.smallContentPadding

            override val actionSpacing: Dp @Composable get() = Sizing.smallActionSpacing
        }

        companion object {
            val entries: List<SizeVariant> get() = listOf(Large, Medium, Small)
        }
    }
    // endregion -------------------------------------------------------------

    // region Sizing ---------------------------------------------------------
    object Sizing {

        // region Large ----------------------------------------------------------
        val largeContentPadding = PaddingValues(
            start = 16.dp,
            top = 18.dp,
            end = 16.dp,
            bottom = 18.dp
        )
        /**
         * The action spacing steps down by 2dp per size: 8dp, then 6dp, then 4dp.
         */
        val largeActionSpacing = 8.dp
        /**
         * Medium keeps this same 14dp action size, and only Small drops to 10dp.
         */
        val largeActionMeasuring = 14.dp
        // endregion -------------------------------------------------------------
        // region Medium ---------------------------------------------------------
        val mediumContentPadding = PaddingValues(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 12.dp
        )
        val mediumActionSpacing = 6.dp
        val mediumActionMeasuring = 14.dp
        // endregion -------------------------------------------------------------
        // region Small ----------------------------------------------------------
        val smallContentPadding = PaddingValues(
            start = 12.dp,
            top = 8.dp,
            end = 12.dp,
            bottom = 8.dp
        )
        /**
         * Small cuts every spacing value: 4dp between actions and 12dp/8dp padding, against 16dp
         * horizontal padding on the other two sizes.
         */
        val smallActionSpacing = 4.dp
        val smallActionMeasuring = 10.dp
        // endregion -------------------------------------------------------------

    }
    // endregion
}
