/*
 * Pairs a Boolean flag with its text; EngineConfig stores value.toString(), giving true or false.
 */
package com.welvonex.cocalerovoicechat.agora

enum class ForceUseMediaVolume(val value: Boolean, val text: String) {
    DISABLE(false, "false"),
    ENABLE(true, "true"),
}
