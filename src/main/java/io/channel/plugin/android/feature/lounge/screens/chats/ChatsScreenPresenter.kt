/*
 * Drives the chat list screen. init shows loading, then subscribes to stores for the user's unread
 * count, the default bot and the socket state. It also subscribes to a bus of live events and to a
 * new-chat button selector, binding each subscription to this presenter. When the socket state
 * arrives as READY, the list is fetched from the first page, and fetchNextChats pages onward with
 * the cursor kept from the last response. Every response and live event goes to the
 * ChatMessageItemsProducer, which calls handleItems with the merged list that the adapter
 * displays.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import com.zoyi.channel.plugin.android.bind.BindAction.BIND_BOT
import com.zoyi.channel.plugin.android.bind.BindAction.BIND_SOCKET
import com.zoyi.channel.plugin.android.bind.BindAction.BIND_SOCKET_STATE
import com.zoyi.channel.plugin.android.bind.BindAction.BIND_USER
import com.zoyi.channel.plugin.android.bind.BindAction.FETCH_USER_CHATS
import com.zoyi.channel.plugin.android.bind.BindAction.READ_CHATS
import com.zoyi.channel.plugin.android.enumerate.SocketStatus.READY
import com.zoyi.channel.plugin.android.global.Api
import com.zoyi.channel.plugin.android.global.RxBus
import com.zoyi.channel.plugin.android.model.repo.UserChatsRepo
import com.zoyi.channel.plugin.android.model.rest.Message
import com.zoyi.channel.plugin.android.store.BotStore
import com.zoyi.channel.plugin.android.store.SettingsStore
import com.zoyi.channel.plugin.android.store.SocketStore
import com.zoyi.channel.plugin.android.store.UserStore
import com.zoyi.channel.plugin.android.store.binder.Binder1
import com.zoyi.channel.plugin.android.store.binder.Binder2
import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.feature.lounge.screens.chats.adapter.ChatsScreenAdapterContract
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.producer.ChatMessageItemsProducer
import io.channel.plugin.android.selector.bindChatsScreenNewChat
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

internal class ChatsScreenPresenter(
  private val view: ChatsScreenContract.View,
  private val adapter: ChatsScreenAdapterContract.Model,
) : BasePresenter(), ChatsScreenContract.Presenter {

  /**
   * Paging cursor from the latest response; while it is null, fetchNextChats sends no request.
   */
  private var next: String? = null
  /**
   * Every list change, whether from responses or bus events, comes back through handleItems.
   */
  private val producer = ChatMessageItemsProducer { handleItems(it) }

  override fun init() {
    view.setLoadState(LoadingState)

    Binder1(UserStore.get().user)
      .bind { view.onUnreadChange(it?.unread.orElse(0)) }
      .bind(this, BIND_USER)

    Binder1(BotStore.get().defaultBotId)
      .bind { producer.handleDefaultBotId(it) }
      .bind(this, BIND_BOT)

    // The language value is ignored; only the socket state decides whether fetchChats runs.
    Binder2(SocketStore.get().socketState, SettingsStore.get().language)
      .bind { socketState, _ -> if (socketState == READY) fetchChats() }
      .bind(this, BIND_SOCKET_STATE)

    RxBus.bind({
      when (it) {
        is UserChatSocketData -> producer.handleUserChatSocketData(it.userChat, it.message, it.manager, it.bot)
        is ChatSessionBus -> if (it.removed) {
          producer.handleSession(it.session.chatId, null)
        } else {
          producer.handleSession(it.session.chatId, it.session)
        }
        is Message -> producer.handleMessage(it)
        is Manager -> producer.handleManager(it)
        is Bot -> producer.handleBot(it)
        is Channel -> producer.handleChannel(it)
        else -> {
          // noop
        }
      }
    }, this, BIND_SOCKET)

    bindChatsScreenNewChat {
      view.setNewChatButtonVisibility(it)
    }.bind(this)
  }

  override fun fetchChats() {
    view.setLoadState(LoadingState)
    // Clearing the cursor and the producer first makes this a fresh first-page load.
    next = null
    producer.reset()
    // Newest first, no cursor, 50 chats per page.
    Api.getUserChats("DESC", null, 50)
      .onError {
        view.setLoadState(ErrorState(it))
      }
      .call { handleResponse(it) }
      .bind(this, FETCH_USER_CHATS)

  }

  override fun fetchNextChats() {
    // Both fetches bind under FETCH_USER_CHATS, so this check keeps a page request from
    // overlapping one already running.
    if (!isRunning(FETCH_USER_CHATS)) {
      next?.let {
        Api.getUserChats("DESC", it, 50)
          .onError {
            view.setLoadState(ErrorState(it))
          }
          .call { handleResponse(it) }
          .bind(this, FETCH_USER_CHATS)
      }
    }
  }

  private fun handleResponse(response: UserChatsRepo) {
    // The cursor is updated before the items, so the next fetchNextChats continues from this page.
    next = response.next
    // Lists missing from the response become empty lists before they reach the producer.
    producer.handleResponse(
      response.userChats.orEmpty(),
      response.sessions.orEmpty(),
      response.messages.orEmpty(),
      response.managers.orEmpty(),
      response.bots.orEmpty(),
    )
  }

  private fun handleItems(items: List<ChatMessageContentItem>) {
    // Read before setItems so the check reflects the position before the new items arrive; the
    // list returns to the top only if it was already there.
    val isScrollOnTop = view.isScrollOnTop
    adapter.setItems(items) {
      // IdleState receives true when the list is empty.
      view.setLoadState(IdleState(items.isEmpty()))
      if (isScrollOnTop) {
        view.scrollToTop()
      }
    }
  }

  override fun readAll() {
    // Repeat calls are ignored while a read-all is still bound under READ_CHATS.
    if (isRunning(READ_CHATS)) {
      return
    }
    // The reading indicator turns on here and is turned off in onComplete.
    view.onReadingChange(true)
    Api.readAll()
      .onComplete { view.onReadingChange(false) }
      .call()
      .bind(this, READ_CHATS)
  }

  override fun leaveChat(chatId: String) {
    // The chat is removed from the producer only after the server call returns, and this request
    // is bound without a key.
    Api.leaveUserChat(chatId)
      .callWithoutResult { producer.handleUserChatDelete(chatId) }
      .bind(this)
  }
}
