/*
 * Shows one button that opens the talk-room screen through the navigation controller it is given.
 * The preview supplies a locally remembered controller so the layout can render on its own.
 */
package com.bellevo.cocalero.ui.view.group_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.bellevo.cocalero.ui.navigation.Screen

@Preview(showBackground = true)
@Composable
fun ChatScreenPreview() {
    val navController = rememberNavController()
    ChatScreen(navController)
}

@Composable
fun ChatScreen(navController: NavHostController) {
    // fillMaxSize followed by wrapContentSize centers the shrunk column on the screen. Top and
    // Start only arrange the children inside that shrunk box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each tap pushes the talk-room route onto the controller's back stack, so going back
        // returns here.
        Button(onClick = { navController.navigate(Screen.TalkRoom.createRoute("1")) }) {
            Text("工事中　次画面移動")
        }
    }
}
