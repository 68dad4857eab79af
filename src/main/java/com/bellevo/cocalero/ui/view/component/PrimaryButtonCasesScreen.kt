/*
 * The case screens of the PrimaryButton previews: the Small, Medium and Large buttons stacked
 * 10dp apart, either stretched to full width or wrapped to their content.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bellevo.cocalero.ui.view.component.designsystem.Button.SizeVariant

@Composable
fun PrimaryButtonFillMaxSizeCasesScreen() {
    PrimaryButtonCases(Modifier.fillMaxWidth())
}

@Composable
fun PrimaryButtonFitCasesScreen() {
    PrimaryButtonCases(Modifier)
}

@Composable
private fun PrimaryButtonCases(modifier: Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier.fillMaxSize()
    ) {
        listOf(SizeVariant.Small, SizeVariant.Medium, SizeVariant.Large).forEachIndexed { index, variant ->
            PrimaryButton(label = "Button ${index + 1}", sizeVariant = variant, modifier = modifier)
        }
    }
}
