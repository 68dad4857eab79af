/*
 * Hosts a group's detail screens: a Scaffold whose bottom navigation switches between the Home,
 * Chat and Setting tabs of the bottomBar graph, each tab showing its label and icon. The tabs run
 * in a NavHost of their own, while the screens get the outer controller, so opening a talk room
 * goes through the root graph.
 */
package com.bellevo.cocalero.ui.view.group_detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.bellevo.cocalero.ui.navigation.BOTTOM_BAR_ROUTE
import com.bellevo.cocalero.ui.navigation.Screen
import com.bellevo.cocalero.ui.navigation.groupDetailNavGraph

private val tabs = listOf(Screen.Home, Screen.Chat, Screen.Setting)

@Composable
fun GroupDetail(navController: NavHostController) {
    val tabNavController = rememberNavController()
    Scaffold(
        bottomBar = { GroupDetailBottomBar(tabNavController) }
    ) { paddingValues ->
        NavHost(
            navController = tabNavController,
            startDestination = BOTTOM_BAR_ROUTE,
            modifier = Modifier.padding(paddingValues)
        ) {
            groupDetailNavGraph(navController)
        }
    }
}

/**
 * A tab is selected while its route is on the current destination's hierarchy. Picking a tab pops
 * back to the graph's start, keeping each tab's state, so the back stack holds at most one tab
 * above Home.
 */
@Composable
private fun GroupDetailBottomBar(tabNavController: NavHostController) {
    val backStackEntry by tabNavController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    BottomNavigation {
        tabs.forEach { screen ->
            val label = stringResource(screen.label!!)
            BottomNavigationItem(
                selected = currentDestination?.hierarchy?.any { it.route == screen.route } == true,
                onClick = {
                    tabNavController.navigate(screen.route) {
                        popUpTo(tabNavController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(screen.icon!!, contentDescription = label) },
                label = { Text(label) }
            )
        }
    }
}
