/*
 * Stand-in for the support-chat SDK's API models: a manager, a bot and the channel.
 */
package io.channel.plugin.android.model.api

data class Manager(val id: String, val name: String)

data class Bot(val id: String, val name: String)

data class Channel(val id: String, val name: String, val blocked: Boolean = false)
