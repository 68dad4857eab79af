/*
 * Maps each gender to a fixed integer code, MALE 1 and FEMALE 2.
 */
package com.welvonex.cocalerovoicechat.agora

enum class Gender(val value: Int) {
    MALE(1),
    FEMALE(2),
}
