/*
 * Assembles the light and dark palettes and exposes the public theme composable, which picks one
 * palette pair from a single flag. It installs both the Material colors and the special colors for
 * its content. Special colors reach the content through LocalSpecialColors, read via
 * ParallelTheme.specialColors, while the rest go through MaterialTheme.
 */
package com.bellevo.cocalero.ui.view.component.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

private val ParallelThemeLight = lightColors(
    primary = colorLightPrimary,
    primaryVariant = colorLightPrimaryVariant,
    secondary = colorLightSecondary,
    secondaryVariant = colorLightSecondaryVariant,
    background = colorLightBackground,
    surface = colorLightSurface,
    error = colorLightError,
    onPrimary = colorLightOnPrimary,
    onSecondary = colorLightOnSecondary,
    onBackground = colorLightOnBackground,
    onSurface = colorLightOnSurface,
    onError = colorLightOnError
)

private val ParallelThemeDark = darkColors(
    primary = colorDarkPrimary,
    primaryVariant = colorDarkPrimaryVariant,
    secondary = colorDarkSecondary,
    secondaryVariant = colorDarkSecondaryVariant,
    background = colorDarkBackground,
    surface = colorDarkSurface,
    error = colorDarkError,
    onPrimary = colorDarkOnPrimary,
    onSecondary = colorDarkOnSecondary,
    onBackground = colorDarkOnBackground,
    onSurface = colorDarkOnSurface,
    onError = colorDarkOnError
)

/**
 * These instances are shared by every composition that uses the theme, so a write through an
 * internal setter shows up wherever they are provided.
 */
private val ParallelSpecialThemeLight = SpecialColors(
    backgroundSecondary = colorLightBackgroundSecondary,
    onBackgroundSecondary = colorLightTextSecondary,
    isLight = true
)

private val ParallelSpecialThemeDark = SpecialColors(
    backgroundSecondary = colorDarkBackgroundSecondary,
    onBackgroundSecondary = colorDarkTextSecondary,
    isLight = false
)

/**
 * This is a static local: replacing the provided instance recomposes the whole subtree, while
 * changes to its fields recompose only the readers. The default applies outside any provider.
 */
val LocalSpecialColors = staticCompositionLocalOf {
    ParallelSpecialThemeLight
}

@Composable
fun ParallelTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = ParallelTheme(
    darkTheme = darkTheme,
    colors = if (darkTheme) ParallelThemeDark else ParallelThemeLight,
    specialColors = if (darkTheme) ParallelSpecialThemeDark else ParallelSpecialThemeLight,
    content = content,
)

@Composable
private fun ParallelTheme(
    darkTheme: Boolean,
    colors: Colors,
    specialColors: SpecialColors,
    content: @Composable () -> Unit,
) {
    // The provider wraps MaterialTheme so the content sees both the special colors and the
    // Material values.
    CompositionLocalProvider(LocalSpecialColors provides specialColors) {
        MaterialTheme(
            colors = colors,
            typography = ParallelTheme.typography,
            shapes = ParallelTheme.shapes,
            content = content,
        )
    }
}
