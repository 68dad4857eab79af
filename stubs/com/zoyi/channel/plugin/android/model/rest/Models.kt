/*
 * Stand-in for the support-chat SDK's REST models: the user, a chat of the user, its unread
 * session and a message.
 */
package com.zoyi.channel.plugin.android.model.rest

data class User(val id: String, val unread: Int = 0)

data class UserChat(val id: String, val updatedAt: Long)

data class Session(val chatId: String, val unread: Int)

data class Message(
  val id: String,
  val chatId: String,
  val personType: String,
  val personId: String?,
  val plainText: String,
  val createdAt: Long,
)
