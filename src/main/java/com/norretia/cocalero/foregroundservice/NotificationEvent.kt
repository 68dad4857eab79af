/*
 * Bus message telling listeners whether to show the mute action.
 */
package com.norretia.cocalero.foregroundservice

import com.norretia.cocalero.utils.BusEvent

class NotificationEvent {
    class Update(val showMuteAction: Boolean): BusEvent()
}
