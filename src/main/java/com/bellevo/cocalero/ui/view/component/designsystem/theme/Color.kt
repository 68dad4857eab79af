/*
 * Defines the fixed light and dark palette values that the theme feeds into the Material color
 * sets and the special colors, plus an extension that flattens a translucent onSurface onto
 * surface. The secondary colors are the same in both modes; only primary, background, text and
 * error colors differ.
 */
package com.bellevo.cocalero.ui.view.component.designsystem.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

internal val colorLightTextPrimary = Color(0xFF1D3461)
internal val colorLightTextSecondary = Color(0xFF92A8BF)
internal val colorLightPrimary = Color(0xFF418EE8)
internal val colorLightPrimaryVariant = Color(0xFF0061B5)
internal val colorLightSecondary = Color(0xFFE24C4A)
internal val colorLightSecondaryVariant = Color(0xFFAA0E22)
internal val colorLightBackground = Color(0xFFFFFFFF)
internal val colorLightSurface = Color(0xFFFFFFFF)
internal val colorLightError = Color(0xFFF02A11)

internal val colorLightOnPrimary = Color(0xFFFFFFFF)
internal val colorLightOnSecondary = Color(0xFFFFFFFF)
/**
 * OnBackground and OnSurface both alias the primary text color, so changing colorLightTextPrimary
 * changes all three. The dark block below follows the same chain.
 */
internal val colorLightOnBackground = colorLightTextPrimary
internal val colorLightOnSurface = colorLightOnBackground
internal val colorLightOnError = Color(0xFFFFFFFF)


internal val colorDarkTextPrimary = Color(0xFFF0F4F6)
internal val colorDarkTextSecondary = Color(0xFFA5A8AB)
internal val colorDarkPrimary = Color(0xFF4999F5)
internal val colorDarkPrimaryVariant = Color(0xFF006BC2)
internal val colorDarkSecondary = Color(0xFFE24C4A)
internal val colorDarkSecondaryVariant = Color(0xFFAA0E22)
internal val colorDarkBackground = Color(0xFF18181A)
internal val colorDarkSurface = Color(0xFF18181A)
internal val colorDarkError = Color(0xFFFE4646)

internal val colorDarkOnPrimary = Color(0xFFFFFFFF)
internal val colorDarkOnSecondary = Color(0xFFFFFFFF)
internal val colorDarkOnBackground = colorDarkTextPrimary
internal val colorDarkOnSurface = colorDarkOnBackground
internal val colorDarkOnError = Color(0xFFFFFFFF)

internal val colorLightBackgroundSecondary = Color(0xFFF6F8FC)
internal val colorDarkBackgroundSecondary = Color(0xFF282829)

/**
 * Returns an opaque color: onSurface at the given alpha, drawn over surface. An alpha of 0 gives
 * surface, 1 gives onSurface, and 0.5 lands halfway between them.
 */
@Composable
fun Colors.compositedOnSurface(alpha: Float) =
    onSurface.copy(alpha = alpha).compositeOver(surface)
