/*
 * Holds theme colors that Material's Colors lacks. Each value lives in snapshot state, so
 * composables that read a property recompose when it changes.
 */
package com.bellevo.cocalero.ui.view.component.designsystem.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

class SpecialColors(
    backgroundSecondary: Color,
    onBackgroundSecondary: Color,
    isLight:Boolean
) {
    /**
     * With structural equality, assigning an equal color triggers no recomposition. The internal
     * setter limits writes to this module.
     */
    var backgroundSecondary by mutableStateOf(backgroundSecondary, structuralEqualityPolicy())
        internal set

    var onBackgroundSecondary by mutableStateOf(onBackgroundSecondary, structuralEqualityPolicy())
        internal set

    var isLight by mutableStateOf(isLight, structuralEqualityPolicy())
        internal set

    /**
     * Builds a new instance with fresh state, leaving this one and its readers untouched.
     * Arguments left out keep their current values.
     */
    fun copy(
        backgroundSecondary: Color = this.backgroundSecondary,
        onBackgroundSecondary: Color = this.onBackgroundSecondary,
        isLight: Boolean = this.isLight
    ): SpecialColors = SpecialColors(
        backgroundSecondary = backgroundSecondary,
        onBackgroundSecondary = onBackgroundSecondary,
        isLight = isLight
    )

    override fun toString(): String =
        "SpecialColors(backgroundSecondary=$backgroundSecondary, onBackgroundSecondary=$onBackgroundSecondary, isLight=$isLight)"
}
