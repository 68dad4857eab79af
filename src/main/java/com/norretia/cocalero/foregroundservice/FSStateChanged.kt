/*
 * Posted on RxBus by ForegroundService whenever its started flag changes.
 */
package com.norretia.cocalero.foregroundservice

import com.norretia.cocalero.utils.BusEvent

class FSStateChanged(val started: Boolean) : BusEvent()
