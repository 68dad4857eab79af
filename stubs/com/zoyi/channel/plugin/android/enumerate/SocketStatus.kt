/*
 * Stand-in for the support-chat SDK's socket states.
 */
package com.zoyi.channel.plugin.android.enumerate

enum class SocketStatus { DISCONNECTED, READY }
