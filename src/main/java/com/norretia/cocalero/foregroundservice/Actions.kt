/*
 * String constants for the intent actions ForegroundService handles, grouped as FS, VC and SS,
 * with a per-group prefix. Actions.SS.STOP has the same value as ForeConstants.ACTION_SS_STOP.
 */
package com.norretia.cocalero.foregroundservice

class Actions {
    class FS {
        companion object {
            private const val PREF = "action_fs_"
            const val START = PREF + "start"
            const val UPDATE = PREF + "update"
        }
    }

    class VC {
        companion object {
            private const val PREF = "action_vc_"
            const val UN_MUTE = PREF + "un_mute"
            const val MUTE = PREF + "mute"
            const val LEAVE = PREF + "leave"
        }
    }

    class SS {
        companion object {
            const val START = "action_ss_start"
            const val STOP = "action_ss_stop"
        }
    }
}
