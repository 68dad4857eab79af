/*
 * Stand-in for the support-chat SDK's chat server, kept in memory: the user's chats, the last
 * message of each, unread sessions and the managers and bots who wrote. Changes reach the client
 * as the socket would bring them: events on RxBus and the unread count of UserStore's user.
 */
package com.zoyi.channel.plugin.android.global

import com.zoyi.channel.plugin.android.model.repo.UserChatsRepo
import com.zoyi.channel.plugin.android.model.rest.Message
import com.zoyi.channel.plugin.android.model.rest.Session
import com.zoyi.channel.plugin.android.model.rest.UserChat
import com.zoyi.channel.plugin.android.store.UserStore
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import java.io.IOException

object ChatService {
  /** While false every call fails as an unreachable server would. */
  var online = true

  private var seq = 0
  private var clock = 0L
  private val chats = mutableMapOf<String, UserChat>()
  private val lastMessages = mutableMapOf<String, Message>()
  private val sessions = mutableMapOf<String, Session>()
  private val managers = mutableMapOf<String, Manager>()
  private val bots = mutableMapOf<String, Bot>()

  /** Adds a message to a chat (a new chat when chatId is null); one by a manager or bot is unread for the user. */
  fun postMessage(chatId: String?, text: String, manager: Manager? = null, bot: Bot? = null): Message {
    clock = maxOf(clock + 1, System.currentTimeMillis())
    val chat = (if (chatId == null) UserChat("chat${++seq}", clock) else chats.getValue(chatId)).copy(updatedAt = clock)
    chats[chat.id] = chat
    manager?.let { managers[it.id] = it }
    bot?.let { bots[it.id] = it }
    val personType = if (manager != null) "manager" else if (bot != null) "bot" else "user"
    val message = Message("message${++seq}", chat.id, personType, manager?.id ?: bot?.id, text, clock)
    lastMessages[chat.id] = message
    RxBus.send(UserChatSocketData(chat, message, manager, bot))
    if (personType != "user") {
      val session = Session(chat.id, (sessions[chat.id]?.unread ?: 0) + 1)
      sessions[chat.id] = session
      RxBus.send(ChatSessionBus(session, false))
      pushUnread()
    }
    return message
  }

  fun getUserChats(sortOrder: String, since: String?, limit: Int): UserChatsRepo {
    reach()
    require(limit > 0 && (sortOrder == "ASC" || sortOrder == "DESC")) { "bad paging: $sortOrder $limit" }
    val ascending = compareBy<UserChat>({ it.updatedAt }, { it.id })
    val order = if (sortOrder == "DESC") ascending.reversed() else ascending
    val cursor = since?.split(':', limit = 2)?.let { UserChat(it[1], it[0].toLong()) }
    val rest = chats.values.sortedWith(order).filter { cursor == null || order.compare(it, cursor) > 0 }
    val page = rest.take(limit)
    val messages = page.mapNotNull { lastMessages[it.id] }
    return UserChatsRepo(
      page,
      page.mapNotNull { sessions[it.id] },
      messages,
      messages.filter { it.personType == "manager" }.mapNotNull { managers[it.personId] }.distinct(),
      messages.filter { it.personType == "bot" }.mapNotNull { bots[it.personId] }.distinct(),
      if (rest.size > limit) page.last().let { "${it.updatedAt}:${it.id}" } else null,
    )
  }

  fun readAll() {
    reach()
    sessions.values.filter { it.unread > 0 }.forEach {
      val read = it.copy(unread = 0)
      sessions[it.chatId] = read
      RxBus.send(ChatSessionBus(read, false))
    }
    pushUnread()
  }

  fun leaveUserChat(chatId: String) {
    reach()
    chats.remove(chatId) ?: throw NoSuchElementException("no chat $chatId")
    lastMessages.remove(chatId)
    sessions.remove(chatId)?.let { RxBus.send(ChatSessionBus(it, true)) }
    pushUnread()
  }

  private fun reach() {
    if (!online) throw IOException("chat service unreachable")
  }

  private fun pushUnread() {
    val user = UserStore.get().user
    user.get()?.let { user.set(it.copy(unread = sessions.values.sumOf { s -> s.unread })) }
  }
}
