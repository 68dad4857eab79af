/*
 * Stand-in for the support-chat SDK's page of user chats; next is the cursor of the following page.
 */
package com.zoyi.channel.plugin.android.model.repo

import com.zoyi.channel.plugin.android.model.rest.Message
import com.zoyi.channel.plugin.android.model.rest.Session
import com.zoyi.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager

data class UserChatsRepo(
  val userChats: List<UserChat>?,
  val sessions: List<Session>?,
  val messages: List<Message>?,
  val managers: List<Manager>?,
  val bots: List<Bot>?,
  val next: String?,
)
