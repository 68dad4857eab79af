/*
 * Tells whether a voice effect key exactly matches one of the six listed names, with case
 * counting.
 */
package com.norretia.cocalero.voice_chat

object VoiceChatUtils {

  private val agoraEffects = listOf("default", "boy", "girl", "hulk", "oldMan", "echo")

  fun isAgoraEffect(key: String): Boolean {
    return agoraEffects.contains(key)
  }
}
