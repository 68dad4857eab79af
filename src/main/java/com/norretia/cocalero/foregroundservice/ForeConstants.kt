/*
 * Event names and action values sent through the event emitter. ForegroundService sends
 * EMIT_EVENT_FOREGROUND_SERVICE with EMIT_ACTION_FS_FINISHED when it fully stops.
 */
package com.norretia.cocalero.foregroundservice

object ForeConstants {

    const val EMIT_EVENT_FOREGROUND_SERVICE = "foregroundService"
    const val EMIT_ACTION_FS_FINISHED = "fs_finished"

    //screen share action
    const val ACTION_SS_STOP = "action_ss_stop"

    //event
    const val EMIT_EVENT_SCREEN_SHARE = "screenShareEvent"

    //start action
    const val EMIT_ACTION_SS_ON_STARTED = "ss_onStarted"

    //end action
    const val EMIT_ACTION_SS_ON_STOPPED = "ss_onStopped"
    const val EMIT_ACTION_SS_ON_ERROR = "ss_onError"
}
