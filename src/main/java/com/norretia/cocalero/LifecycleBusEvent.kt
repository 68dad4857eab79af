/*
 * Bus event that carries whether the app has just entered the foreground.
 */
package com.norretia.cocalero

import com.norretia.cocalero.utils.BusEvent

@Suppress("ConstructorParameterNaming")
class LifecycleBusEvent(val foreground: Boolean) : BusEvent()
