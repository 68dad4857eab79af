/*
 * Gives one access point for the current theme values. Every getter is @Composable and reads from
 * the composition, so it returns what the nearest enclosing ParallelTheme provided.
 */
package com.bellevo.cocalero.ui.view.component.designsystem.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

/**
 * A object to centralize access to the styling.
 *
 * Access colors, typography, shapes and special colors
 * through the properties of this object.
 *
 */
object ParallelTheme {

    val colors: Colors
        @Composable
        get() = MaterialTheme.colors

    val typography: Typography
        @Composable
        get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable
        get() = MaterialTheme.shapes

    /**
     * Falls back to the light special colors when no ParallelTheme encloses the caller.
     */
    val specialColors : SpecialColors
        @Composable
        get() = LocalSpecialColors.current
}
