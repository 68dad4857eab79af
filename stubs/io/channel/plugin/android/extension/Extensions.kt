/*
 * Stand-in for the support-chat SDK's Kotlin extensions.
 */
package io.channel.plugin.android.extension

fun <T : Any> T?.orElse(other: T): T = this ?: other
