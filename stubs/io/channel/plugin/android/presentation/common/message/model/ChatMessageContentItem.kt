/*
 * Stand-in for the support-chat SDK's chat list item: a chat, its last message and unread session,
 * and the name shown for it.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.zoyi.channel.plugin.android.model.rest.Message
import com.zoyi.channel.plugin.android.model.rest.Session
import com.zoyi.channel.plugin.android.model.rest.UserChat

data class ChatMessageContentItem(val userChat: UserChat, val message: Message?, val session: Session?, val name: String?)
