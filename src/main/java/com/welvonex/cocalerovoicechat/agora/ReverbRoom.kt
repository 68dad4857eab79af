/*
 * Lists three reverb room types, each carrying an integer code in value.
 */
package com.welvonex.cocalerovoicechat.agora

/**
 * Simple reverb room types.
 */
enum class ReverbRoom(val value: Int) {
    SMALL(0x01),
    LARGE(0x02),
    HALL(0x03);
}
