/*
 * Supplies fixed sample talk room members, each pairing a drawable resource with a display name
 * and status flags.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import com.bellevo.cocalero.ui.R

enum class Sample(
    val id: Int,
    val displayname: String,
    val isTalking: Boolean,
    val showVoiceSetting: Boolean,
    val playMusic: Boolean,
    val isMuted: Boolean = false,
) {
    /**
     * The first eight entries cover every combination of isTalking, showVoiceSetting and
     * playMusic; for example, PERSON5 is false, true, true.
     */
    PERSON1(R.drawable.sampleicon_01, "name", true, true, true, false),
    PERSON2(R.drawable.sampleicon_02, "Default", true, true, false, false),
    PERSON3(R.drawable.sampleicon_03, "ゆきたん", true, false, true, false),
    PERSON4(R.drawable.sampleicon_04, "your name", true, false, false, false),
    PERSON5(R.drawable.sampleicon_05, "NAME SPACE", false, true, true, false),
    PERSON6(R.drawable.sampleicon_06, "", false, true, false, false),
    PERSON7(R.drawable.sampleicon_07, "長い名前のテスト", false, false, true, false),
    PERSON8(R.drawable.sampleicon_08, "な", false, false, false, false),
    /**
     * The only entry with isMuted true, and it also has the other three flags set.
     */
    PERSON9(R.drawable.sampleicon_09, "マイクオフ", true, true, true, true)
}
