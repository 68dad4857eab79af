/*
 * Pairs each voice option with the drawable resource id of its icon and the label that the bottom
 * sheet shows as its caption and content description.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import com.bellevo.cocalero.ui.R

enum class VoiceType(val id: Int, val label: String) {
    DEFAULT(R.drawable.voicechange_mic, "デフォルト"),
    BOY(R.drawable.voicechange_boy, "少年"),
    GIRL(R.drawable.voicechange_girl, "少女"),
    OLD_MAN(R.drawable.voicechange_old_man, "おっさん"),
    HULK(R.drawable.voicechange_hulk, "ハルク"),
    LOUD(R.drawable.voicechange_loud, "エコー")
}
