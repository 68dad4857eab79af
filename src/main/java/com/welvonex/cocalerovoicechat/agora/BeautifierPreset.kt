/*
 * Names each voice beautifier preset and pairs it with a fixed integer code in value; the codes
 * are distinct and only VOICE_BEAUTIFIER_OFF has code zero, so each code maps back to exactly one
 * preset.
 */
package com.welvonex.cocalerovoicechat.agora

enum class BeautifierPreset(val value: Int) {
    SINGING_BEAUTIFIER(0x01020100),

    /** 
    Turn off voice beautifier effect. 
    */
    VOICE_BEAUTIFIER_OFF(0x00000000),

    CHAT_BEAUTIFIER_MAGNETIC(0x01010100),

    CHAT_BEAUTIFIER_FRESH(0x01010200),

    CHAT_BEAUTIFIER_VITALITY(0x01010300),

    TIMBRE_TRANSFORMATION_VIGOROUS(0x01030100),

    TIMBRE_TRANSFORMATION_DEEP(0x01030200),

    TIMBRE_TRANSFORMATION_MELLOW(0x01030300),

    TIMBRE_TRANSFORMATION_FALSETTO(0x01030400),

    TIMBRE_TRANSFORMATION_FULL(0x01030500),

    TIMBRE_TRANSFORMATION_CLEAR(0x01030600),

    TIMBRE_TRANSFORMATION_RESOUNDING(0x01030700),

    TIMBRE_TRANSFORMATION_RINGING(0x01030800);

}
