/*
 * Stand-in for the support-chat SDK's chat list producer: it merges pages and live events into
 * one item per chat, newest first, and hands the list on after each change once a first page has
 * arrived since the last reset. An item's name is its last writer's, else the default bot's, else
 * the channel's.
 */
package io.channel.plugin.android.presentation.common.message.producer

import com.zoyi.channel.plugin.android.model.rest.Message
import com.zoyi.channel.plugin.android.model.rest.Session
import com.zoyi.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

class ChatMessageItemsProducer(private val listener: (List<ChatMessageContentItem>) -> Unit) {
  private val chats = mutableMapOf<String, UserChat>()
  private val sessions = mutableMapOf<String, Session>()
  private val messages = mutableMapOf<String, Message>()
  private val managers = mutableMapOf<String, Manager>()
  private val bots = mutableMapOf<String, Bot>()
  private var channel: Channel? = null
  private var defaultBotId: String? = null
  private var loaded = false

  fun reset() {
    chats.clear()
    sessions.clear()
    messages.clear()
    managers.clear()
    bots.clear()
    loaded = false
  }

  fun handleResponse(
    userChats: List<UserChat>,
    sessions: List<Session>,
    messages: List<Message>,
    managers: List<Manager>,
    bots: List<Bot>,
  ) {
    userChats.forEach { chats[it.id] = it }
    sessions.forEach { this.sessions[it.chatId] = it }
    messages.forEach { putMessage(it) }
    managers.forEach { this.managers[it.id] = it }
    bots.forEach { this.bots[it.id] = it }
    loaded = true
    emit()
  }

  fun handleUserChatSocketData(userChat: UserChat, message: Message?, manager: Manager?, bot: Bot?) {
    chats[userChat.id] = userChat
    message?.let { putMessage(it) }
    manager?.let { managers[it.id] = it }
    bot?.let { bots[it.id] = it }
    emit()
  }

  fun handleSession(chatId: String, session: Session?) {
    if (session == null) sessions.remove(chatId) else sessions[chatId] = session
    emit()
  }

  fun handleMessage(message: Message) {
    if (message.chatId in chats) {
      putMessage(message)
      emit()
    }
  }

  fun handleManager(manager: Manager) {
    managers[manager.id] = manager
    emit()
  }

  fun handleBot(bot: Bot) {
    bots[bot.id] = bot
    emit()
  }

  fun handleChannel(channel: Channel) {
    this.channel = channel
    emit()
  }

  fun handleDefaultBotId(botId: String?) {
    defaultBotId = botId
    emit()
  }

  fun handleUserChatDelete(chatId: String) {
    chats.remove(chatId)
    sessions.remove(chatId)
    messages.remove(chatId)
    emit()
  }

  private fun putMessage(message: Message) {
    if (message.createdAt >= (messages[message.chatId]?.createdAt ?: Long.MIN_VALUE)) messages[message.chatId] = message
  }

  private fun emit() {
    if (!loaded) return
    listener(chats.values.sortedByDescending { it.updatedAt }.map {
      val message = messages[it.id]
      val writer = when (message?.personType) {
        "manager" -> managers[message.personId]?.name
        "bot" -> bots[message.personId]?.name
        else -> null
      }
      ChatMessageContentItem(it, message, sessions[it.id], writer ?: bots[defaultBotId]?.name ?: channel?.name)
    })
  }
}
