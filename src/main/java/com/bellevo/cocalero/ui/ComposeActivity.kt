/*
 * Hilt-enabled activity that hosts the Compose UI. It wraps the navigation Router in a Material
 * theme and a full-screen Surface painted with the theme's background colour.
 */
package com.bellevo.cocalero.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.bellevo.cocalero.ui.navigation.Router
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComposeActivity : Hilt_ComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    // Every screen is reached through Router's NavHost, so this activity holds no
                    // screen logic of its own.
                    Router()
                }
            }
        }
    }
}
