/*
 * Reports memory diagnostics to the React Native side as "devCommon" events through the injected
 * eventEmitter, which must be set before either method runs. sendFaExitReason pairs this app's
 * most recent recorded exit with current device memory figures. sendFaTrimMemory takes a snapshot
 * of device and process memory each time a new trim level arrives, and trimLevelSet filters out
 * levels already seen. Both methods build a fresh map, convert byte counts to kilobytes with toKB,
 * and log any exception without rethrowing it.
 */
package com.norretia.cocalero.platform.util

import android.app.ActivityManager
import android.content.Context
import com.facebook.react.bridge.Arguments
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class MemoryInfo @Inject constructor(
    @ApplicationContext val context: Context,
) {
    private val TAG = "MemoryInfo"

    @Inject
    lateinit var eventEmitter: EventEmitter

    // Each trim level is reported only once per process
    private val trimLevelSet = mutableSetOf<Int>()

    fun sendFaExitReason() {
        try {
            val service = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // A null package and pid 0 select this app's exits from any of its processes, and a
            // limit of 1 keeps only the most recent one, so firstOrNull is null when nothing is
            // recorded.
            val reasons = service.getHistoricalProcessExitReasons(null, 0, 1)
            val memInfo = ActivityManager.MemoryInfo()
            service.getMemoryInfo(memInfo)

            reasons.firstOrNull()?.let { reason ->
                val data = Arguments.createMap()
                data.putString("name", "exitReason")
                data.putInt("reason", reason.reason)
                data.putInt("importance", reason.importance)
                data.putInt("status", reason.status)
                // The exit timestamp is in milliseconds; dividing by 1000 gives whole seconds,
                // e.g. 5_500 becomes 5.
                data.putInt("timestamp", (reason.timestamp / 1000).toInt())
                data.putInt("pss", reason.pss.toInt())
                data.putInt("rss", reason.rss.toInt())
                // totalMem and threshold are in bytes, while pss and rss above are already in
                // kilobytes.
                data.putInt("total_mem", memInfo.totalMem.toKB())
                data.putInt("threshold", memInfo.threshold.toKB())
                data.putBoolean(
                    "is_low_memory_kill_report_supported",
                    ActivityManager.isLowMemoryKillReportSupported()
                )
                reason.description?.let {
                    data.putString("description", it.take(100))
                }
                eventEmitter.sendFaEvent("devCommon", data)
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    fun sendFaTrimMemory(trimLevel: Int) {
        // The level is recorded before the query, so a level whose report throws is not sent
        // again.
        if (trimLevelSet.contains(trimLevel)) return
        trimLevelSet.add(trimLevel)

        try {
            val service = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val procInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(procInfo)

            val memInfo = ActivityManager.MemoryInfo()
            service.getMemoryInfo(memInfo)

            val pid = procInfo.pid

            val myMemInfos = service.getProcessMemoryInfo(intArrayOf(pid))
            val myMemInfo = myMemInfos.firstOrNull()
            val data = Arguments.createMap()
            data.putString("name", "trimMemory")
            data.putInt("trim_level", trimLevel)
            data.putInt("importance", procInfo.importance)
            data.putInt("avail_mem", memInfo.availMem.toKB())
            data.putInt("total_mem", memInfo.totalMem.toKB())
            data.putInt("threshold", memInfo.threshold.toKB())
            data.putBoolean("low_memory", memInfo.lowMemory)
            myMemInfo?.let {
                data.putInt("total_pss", it.totalPss)
            }
            eventEmitter.sendFaEvent("devCommon", data)
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Truncating division, e.g. 4_294_967_296 bytes becomes 4_194_304 KB and 1023 bytes becomes 0.
     */
    private fun Long.toKB() = (this / 1024).toInt()
}
