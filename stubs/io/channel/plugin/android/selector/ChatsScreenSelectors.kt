/*
 * Stand-in for the support-chat SDK's chat list selectors: the new-chat button shows while a
 * channel is set and not blocked.
 */
package io.channel.plugin.android.selector

import com.zoyi.channel.plugin.android.store.ChannelStore
import com.zoyi.channel.plugin.android.store.binder.Binder1
import com.zoyi.channel.plugin.android.store.binder.Binding

fun bindChatsScreenNewChat(listener: (Boolean) -> Unit): Binding =
  Binder1(ChannelStore.get().channel).bind { listener(it != null && !it.blocked) }
