/*
 * Names the event, the action and the message key used by EventEmitter.sendFcEvent for
 * crash-report messages.
 */
package com.bellevo.cocalero.util.react

class FC {
    companion object {
        const val EMIT_EVENT_CRASHLYTICS = "firebaseCrashlytics"
        const val EMIT_ACTION_SEND_CRASHLYTICS = "sendCrashlytics"
        const val EMIT_PARAM_MESSAGE = "message"
    }
}
