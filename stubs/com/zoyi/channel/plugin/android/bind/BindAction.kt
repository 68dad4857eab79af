/*
 * Stand-in for the support-chat SDK's binding keys: a presenter keeps one running binding per key.
 */
package com.zoyi.channel.plugin.android.bind

enum class BindAction { BIND_BOT, BIND_SOCKET, BIND_SOCKET_STATE, BIND_USER, FETCH_USER_CHATS, READ_CHATS }
