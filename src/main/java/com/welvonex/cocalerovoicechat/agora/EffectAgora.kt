/*
 * Lists the voice effects, each with a string key and a preset in voiceMap.
 */
package com.welvonex.cocalerovoicechat.agora

enum class EffectAgora(val key: String) {
    DEFAULT("default"),
    HULK("hulk"),
    BOY("boy"),
    GIRL("girl"),
    OLD_MAN("oldMan"),
    ECHO("echo"),
}
