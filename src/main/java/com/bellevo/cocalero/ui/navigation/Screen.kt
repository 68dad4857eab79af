/*
 * Defines the app's navigation destinations as a sealed class. Each object carries a route string.
 * The three tab objects also carry a label string resource, a drawable resource and a vector icon.
 * TalkRoom and GroupDetail instead hold route templates with a braced placeholder.
 */
package com.bellevo.cocalero.ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.bellevo.cocalero.ui.R

const val BOTTOM_BAR_ROUTE = "bottomBar"
const val ROOT_GRAPH_ROUTE = "root"

/**
 * Label and both icons default to null, so the argument-taking destinations carry no label or
 * icon.
 */
sealed class Screen(
    val route: String,
    @StringRes val label: Int? = null,
    @DrawableRes val drawableIcon: Int? = null,
    val icon: ImageVector? = null
) {
    object Chat : Screen(
        route = "chat",
        label = R.string.chat,
        drawableIcon = R.drawable.ic_launcher_foreground,
        icon = Icons.Default.Search
    )

    object Home : Screen(
        route = "home",
        label = R.string.home,
        drawableIcon = R.drawable.ic_launcher_foreground,
        icon = Icons.Default.Home
    )

    object Setting : Screen(
        route = "setting",
        label = R.string.setting,
        drawableIcon = R.drawable.ic_launcher_foreground,
        icon = Icons.Default.Settings
    )

    object TalkRoom : Screen("talkRoom/{roomId}") {

        /**
         * Fills the placeholder by keeping the template's prefix, so createRoute("42") yields
         * "talkRoom/42"; GroupDetail.createRoute follows the same pattern.
         */
        fun createRoute(roomId: String): String {
            return "talkRoom/$roomId"
        }
    }

    object GroupDetail : Screen("groupDetail/{groupId}") {

        fun createRoute(groupId: String): String {
            return "groupDetail/$groupId"
        }
    }
}
