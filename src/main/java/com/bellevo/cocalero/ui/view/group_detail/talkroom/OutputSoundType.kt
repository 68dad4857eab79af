/*
 * Lists the two audio output routes, each given a Japanese label.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

  enum class OutputSoundType(val label:String) {
    SPEAKER("スピーカー"),
    EARPHONE("イヤフォン")
}
