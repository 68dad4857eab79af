/*
 * Renders a debug screen that collects the view model's state flow and shows a back arrow, a
 * tappable text row and the current maintenance flag. Each new DebugScreenState emitted by
 * DebugViewModel recomposes the body. The back button pops the navigation back stack through the
 * controller passed in.
 */
package com.bellevo.cocalero.ui.view.debug

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

@Composable
fun DebugScreen(
    navController: NavHostController,
    model: DebugViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // collectAsState starts from the flow's current value, so the first frame shows the initial
    // null flag rather than waiting for an emission.
    val state by model.state.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "Debug") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // With a null contentDescription, accessibility services get no label for
                        // the back icon.
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Tapping this row only shows a short toast in the current context; it does not call
            // into the view model.
            ClickableText(
                text = AnnotatedString("call mute"),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.h5,
                onClick = { Toast.makeText(context, "hoge", Toast.LENGTH_SHORT).show() }
            )

            // A null flag prints "Undefined"; otherwise the Boolean is printed, e.g. "Under
            // maintenance: true".
            Text(
                text = AnnotatedString(
                    "Under maintenance: ${state.underMaintenance ?: "Undefined"}"
                ),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.h5
            )
        }
    }
}

@Composable
fun TalkRoomPreview() {
    // Passes a fresh nav controller, so the model comes from the default hiltViewModel() lookup.
    DebugScreen(navController = rememberNavController())
}
