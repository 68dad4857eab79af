/*
 * Stand-in for the support-chat SDK's chat list adapter contract: setItems shows the items, then
 * calls back once they are in place.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.adapter

import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

interface ChatsScreenAdapterContract {
  interface Model {
    fun setItems(items: List<ChatMessageContentItem>, onCommitted: () -> Unit)
  }
}
