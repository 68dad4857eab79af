/*
 * Registers a nested graph named bottomBar that opens on Home and also holds Chat and Setting.
 * Home and Chat receive the NavHostController so they can navigate further.
 */
package com.bellevo.cocalero.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.bellevo.cocalero.ui.view.group_detail.ChatScreen
import com.bellevo.cocalero.ui.view.group_detail.SettingScreen
import com.bellevo.cocalero.ui.view.group_detail.home.HomeScreen

fun NavGraphBuilder.groupDetailNavGraph(navController: NavHostController) {
    navigation(
        route = BOTTOM_BAR_ROUTE,
        startDestination = Screen.Home.route
    ) {
        composable(Screen.Home.route) {
            HomeScreen(navController)
        }
        composable(Screen.Chat.route) {
            ChatScreen(navController)
        }
        composable(Screen.Setting.route) {
            // SettingScreen gets no controller, so it cannot trigger navigation itself.
            SettingScreen()
        }
    }
}
