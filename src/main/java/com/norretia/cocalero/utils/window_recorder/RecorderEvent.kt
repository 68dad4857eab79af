/*
 * Holds the event name and action strings sent when a recording finishes or is cancelled.
 */
package com.norretia.cocalero.utils.window_recorder

object RecorderEvent {
    val EVENT = "recorder_event"
    val ACTION_ON_FINISH = "on_finish"
    val ACTION_ON_CANCEL = "on_cancel"
}
