/*
 * Fixed sample chat log entries, each pairing a drawable resource id for an icon with a message
 * text.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import com.bellevo.cocalero.ui.R

enum class Log(
    val id: Int,
    val message: String
) {
    /**
     * Entries keep declaration order, so values() yields MESSAGE1 through MESSAGE6 in sequence.
     */
    MESSAGE1(id = R.drawable.sampleicon_01, message = "これはテストメッセージです1"),
    MESSAGE2(id = R.drawable.sampleicon_02, message = "これはテストメッセージです2"),
    MESSAGE3(id = R.drawable.sampleicon_03, message = "これはテストメッセージです3"),
    MESSAGE4(id = R.drawable.sampleicon_04, message = "これはテストメッセージです4"),
    MESSAGE5(id = R.drawable.sampleicon_05, message = "これはテストメッセージです5"),
    MESSAGE6(id = R.drawable.sampleicon_06, message = "これはテストメッセージです6"),
}
