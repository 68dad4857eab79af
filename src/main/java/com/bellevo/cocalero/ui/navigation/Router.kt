/*
 * Creates the app's NavHostController, remembered across recompositions, and a NavHost that starts
 * at the "root" graph registered by rootNavGraph.
 */
package com.bellevo.cocalero.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun Router() {
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = ROOT_GRAPH_ROUTE
    ) {
        rootNavGraph(navController)
    }
}
