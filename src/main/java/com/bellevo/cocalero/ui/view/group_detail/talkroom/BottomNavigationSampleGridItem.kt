/*
 * Renders one talk-room member as a padded avatar cell in a lazy grid, reading members from shared
 * UI state.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class BottomNavigationSampleGridItem(
    private val uiState: State<BottomNavigationState>,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The list lookup throws if the grid's item count exceeds the member list size.
        val member = uiState.value.talkRoomMembers[index]
        Box(
            Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 8.dp,
                bottom = 8.dp,
            ),
        ) {
            // member.id is passed to painterResource, so it must be a drawable resource id.
            AvatarIcon(
                painterResource(member.id),
                member.displayname,
                member.isTalking,
                member.playMusic,
                member.showVoiceSetting,
                member.isMuted,
            )
        }
    }
}
