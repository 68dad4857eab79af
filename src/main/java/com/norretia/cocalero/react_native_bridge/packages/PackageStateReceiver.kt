/*
 * Listens for app install and uninstall broadcasts and forwards each one as a package_onChanged
 * action on the packageEvent channel through EventEmitter. When created through register, the
 * emitter is set before the receiver is registered, so it is ready before any broadcast arrives.
 * remove unregisters the receiver from the given context, which should be the one that registered
 * it.
 */
package com.norretia.cocalero.react_native_bridge.packages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.facebook.react.bridge.Arguments
import com.bellevo.cocalero.util.react.EventEmitter

internal class PackageStateReceiver : BroadcastReceiver() {

    companion object {
        fun register(context: Context, eventEmitter: EventEmitter) = PackageStateReceiver()
            .also {
                it.eventEmitter = eventEmitter
                context.registerReceiver(
                    it, filter
                )
            }

        /**
         * The package data scheme is needed because these broadcasts carry the package as a
         * package: data URI. A filter with actions but no scheme would match none of them.
         */
        private val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
    }

    fun remove(context: Context) {
        context.unregisterReceiver(this)
    }

    lateinit var eventEmitter: EventEmitter

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing or unrelated action returns without emitting anything.
        val added = when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> true
            Intent.ACTION_PACKAGE_REMOVED -> false
            else -> return
        }
        // A dataString of package:com.example.app becomes com.example.app. A broadcast with no
        // data is ignored.
        val name = intent.dataString?.replace("package:", "") ?: return

        eventEmitter.sendEvent(
            PackageConstants.EMIT_EVENT_PACKAGE,
            PackageConstants.EMIT_ACTION_PACKAGE_ON_CHANGED,
            Arguments.createMap().apply {
                putBoolean("added", added)
                putString("package", name)
            }
        )
    }
}
