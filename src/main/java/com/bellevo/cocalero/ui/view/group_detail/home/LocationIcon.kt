/*
 * The title of the group home's top app bar: an outlined location pin with no spoken label.
 */
package com.bellevo.cocalero.ui.view.group_detail.home

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.runtime.Composable

@Composable
fun LocationIcon() {
    Icon(Icons.Outlined.LocationOn, contentDescription = null)
}
