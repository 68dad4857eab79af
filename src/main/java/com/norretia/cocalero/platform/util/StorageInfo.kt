/*
 * Queries this app's own storage usage on primary storage and sends it to the React Native side as
 * a "storageStats" event on the "devCommon" channel. The query runs on the IO dispatcher, so the
 * caller suspends until it finishes, and any exception is logged, not rethrown.
 */
package com.norretia.cocalero.platform.util

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Process
import android.os.storage.StorageManager
import com.facebook.react.bridge.Arguments
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class StorageInfo @Inject constructor(
    @ApplicationContext val context: Context,
) {
    private val TAG = "StorageInfo"

    @Inject
    lateinit var eventEmitter: EventEmitter

    suspend fun sendFaStorageStats() {
        withContext(Dispatchers.IO) {
            try {
                val statsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

                val data = statsManager.queryStatsForUid(
                    StorageManager.UUID_DEFAULT, // primary storage
                    Process.myUid()
                )

                val param = Arguments.createMap()
                param.putString("name", "storageStats")
                // Byte counts are Long and go in as Double because the map has no long setter; a
                // Double holds whole numbers exactly up to 2^53.
                param.putDouble("appBytes", data.appBytes.toDouble())
                param.putDouble("cacheBytes", data.cacheBytes.toDouble())
                param.putDouble("dataBytes", data.dataBytes.toDouble())
                Logger.d(TAG, "$param")
                eventEmitter.sendFaEvent("devCommon", param)
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }
    }
}
