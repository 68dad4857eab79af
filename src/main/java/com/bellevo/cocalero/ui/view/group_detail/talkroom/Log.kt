/*
 * Fixed sample chat log entries, each pairing a drawable resource id for an icon with a message
 * text.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import com.bellevo.cocalero.ui.R

enum class Log(
    val id: Int,
    val massage: String
) {
    /**
     * Entries keep declaration order, so values() yields MESSAGE1 through MESSAGE6 in sequence.
     */
    MESSAGE1(id = R.drawable.sampleicon_01, massage = "これはテストメッセージです1"),
    MESSAGE2(id = R.drawable.sampleicon_02, massage = "これはテストメッセージです2"),
    MESSAGE3(id = R.drawable.sampleicon_03, massage = "これはテストメッセージです3"),
    MESSAGE4(id = R.drawable.sampleicon_04, massage = "これはテストメッセージです4"),
    MESSAGE5(id = R.drawable.sampleicon_05, massage = "これはテストメッセージです5"),
    MESSAGE6(id = R.drawable.sampleicon_06, massage = "これはテストメッセージです6"),
}
