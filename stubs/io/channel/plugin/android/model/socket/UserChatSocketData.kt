/*
 * Stand-in for the support-chat SDK's live chat event: a chat with its new message and its writer.
 */
package io.channel.plugin.android.model.socket

import com.zoyi.channel.plugin.android.model.rest.Message
import com.zoyi.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager

data class UserChatSocketData(val userChat: UserChat, val message: Message?, val manager: Manager?, val bot: Bot?)
