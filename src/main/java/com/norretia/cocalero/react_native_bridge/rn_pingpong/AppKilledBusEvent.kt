/*
 * Carries no data and is posted on RxBus by RNPingPongManager's app-killed callback.
 */
package com.norretia.cocalero.react_native_bridge.rn_pingpong

import com.norretia.cocalero.utils.BusEvent

class AppKilledBusEvent : BusEvent()
