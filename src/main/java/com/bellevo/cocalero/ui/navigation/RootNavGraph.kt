/*
 * Registers the root nested graph, which opens on the talk-room route and also contains a
 * group-detail destination. Both screens share the host's NavHostController.
 */
package com.bellevo.cocalero.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.bellevo.cocalero.ui.view.debug.DebugScreen
import com.bellevo.cocalero.ui.view.group_detail.GroupDetail

fun NavGraphBuilder.rootNavGraph(navController: NavHostController) {
    navigation(
        route = ROOT_GRAPH_ROUTE,
        startDestination = Screen.TalkRoom.route
    ) {
        composable(Screen.GroupDetail.route) {
            GroupDetail(navController = navController)
        }
        composable(Screen.TalkRoom.route, arguments = listOf(
            navArgument("roomId") {
                type = NavType.StringType
                // When the route is opened without a roomId, the argument resolves to the string
                // "1".
                defaultValue = "1"
            }
        )) {
            DebugScreen(navController)
        }
    }
}
