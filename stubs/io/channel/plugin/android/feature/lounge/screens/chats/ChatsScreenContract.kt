/*
 * Stand-in for the support-chat SDK's chat list screen contract, which ChatsScreenPresenter
 * implements and drives.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import io.channel.plugin.android.view.loadingbox.model.LoadState

interface ChatsScreenContract {
  interface View {
    val isScrollOnTop: Boolean
    fun setLoadState(state: LoadState)
    fun onUnreadChange(count: Int)
    fun setNewChatButtonVisibility(visible: Boolean)
    fun scrollToTop()
    fun onReadingChange(reading: Boolean)
  }

  interface Presenter {
    fun init()
    fun fetchChats()
    fun fetchNextChats()
    fun readAll()
    fun leaveChat(chatId: String)
  }
}
