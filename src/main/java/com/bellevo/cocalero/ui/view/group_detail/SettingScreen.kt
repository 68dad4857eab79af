/*
 * Fills the screen with a black background and shows one bold white label at its center. It takes
 * no parameters and keeps no state, so it always displays the same fixed text.
 */
package com.bellevo.cocalero.ui.view.group_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.bellevo.cocalero.ui.R

@Composable
fun SettingScreen() {
    // The background comes before wrapContentSize in the chain, so the black covers the whole
    // screen rather than only the shrunk content box that is then centered.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black))
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This child's own CenterHorizontally alignment overrides the column's Start alignment.
        // TextAlign.Center only has an effect if the text wraps onto more than one line.
        Text(
            text = "SettingScreen",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
        )
    }
}
