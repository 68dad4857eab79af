/*
 * Lists noise-cancelling modes with integer codes 0 to 3; EngineConfig stores the code,
 * TRADITIONAL (0) by default.
 */
package com.welvonex.cocalerovoicechat.agora

enum class NoiseCancellingMode(val value: Int, val text: String) {
    TRADITIONAL(0, "TRADITIONAL"),
    TRADITIONAL_AND_AI(1, "TRADITIONAL_AND_AI"),
    AI(2, "AI"),
    AI_AND_TRADITIONAL(3, "AI_AND_TRADITIONAL"),
}
