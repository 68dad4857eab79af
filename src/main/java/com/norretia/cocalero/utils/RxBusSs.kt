/*
 * Exposes a second app-wide singleton `BusBase` object, `RxBusSs`.
 */
package com.norretia.cocalero.utils

object RxBusSs : BusBase()
