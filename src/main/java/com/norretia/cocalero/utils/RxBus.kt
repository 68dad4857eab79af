/*
 * Exposes one app-wide singleton instance of `BusBase`, named `RxBus`.
 */
package com.norretia.cocalero.utils

object RxBus : BusBase()
