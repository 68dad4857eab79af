/*
 * Builds a top bar on the Material TopAppBar with a fixed title, a menu icon, an invitation button
 * and an overflow icon. Each of these controls forwards its tap to a callback from the caller, and
 * the bar itself holds no state. Its background color is read from ParallelTheme.
 */
package com.bellevo.cocalero.ui.view.group_detail

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bellevo.cocalero.ui.R
import com.bellevo.cocalero.ui.view.component.PrimaryButton
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme

@Preview
@Composable
private fun TopAppBarPreview() {
    // The preview gives the theme empty content, so it renders no bar.
    ParallelTheme {
    }
}

@Composable
fun TopAppBar(
    onNavigationSelected: () -> Unit,
    onActionMenu: () -> Unit,
    onActionInvitation: () -> Unit,
) {
    // This call reaches the Material TopAppBar instead of calling itself, because only that
    // overload accepts the named title, navigationIcon and actions arguments.
    TopAppBar(
        title = { Text("Title") },
        navigationIcon = {
            IconButton(onClick = onNavigationSelected) {
                // With a null content description, accessibility services get no spoken label for
                // this icon.
                Icon(Icons.Filled.Menu, contentDescription = null)
            }
        },
        actions = {
            // Invitation
            PrimaryButton(
                "誘う",
                ImageVector.vectorResource(id = R.drawable.hands),
                true,
                colors = ButtonDefaults.buttonColors(),
                onClick = onActionInvitation
            )

            // Menu
            IconButton(onClick = onActionMenu) {
                // Actions are placed in the order written, so this icon comes after the invitation
                // button.
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
        },
        backgroundColor = ParallelTheme.colors.background,
        elevation = 0.dp
    )
}
