/*
 * Measures startup as the `uptimeMillis` span between `beginStartup` and a single `endStartup`
 * call, kept in process-wide companion state. It also reports the activity as fully drawn.
 */
package com.norretia.cocalero.utils

import android.app.Activity
import android.os.SystemClock

class StartupTime {
    companion object {
        private var startMark = 0L
        private var endMark = 0L

        /**
         * Stays 0 until both marks are set; for example, marks 1200 and 1850 give 650.
         */
        val startupMillis get() = if (endMark == 0L || startMark == 0L) 0 else (endMark - startMark).toInt()

        fun beginStartup() {
            if (startMark == 0L) {
                startMark = SystemClock.uptimeMillis()
            }
        }

        fun endStartup(activity: Activity?) {
            if (startMark == 0L || endMark != 0L) {
                throw IllegalStateException("must call only once and after beginStartup")
            }
            endMark = SystemClock.uptimeMillis()
            activity?.reportFullyDrawn()
        }
    }
}
