/*
 * Observes process-wide start and stop, broadcasting each change both as a LifecycleBusEvent on
 * RxBus and through the React Native app lifecycle emitter. It also keeps a foreground flag and a
 * running count of stops that other code can read but not set. The emitter is field-injected, so
 * injection must finish before the first lifecycle callback arrives.
 */
package com.norretia.cocalero

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bellevo.cocalero.util.Logger
import com.norretia.cocalero.react_native_bridge.app_lifecycle.AppLifecycleEventEmitter
import com.norretia.cocalero.utils.RxBus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLifecycle @Inject constructor(
) : DefaultLifecycleObserver {
    @Inject
    @Suppress("LateinitUsage")
    lateinit var appLifecycleEventEmitter: AppLifecycleEventEmitter

    val tag = AppLifecycle::class.simpleName!!

    var foreground: Boolean = false
        private set

    var stopCount: Int = 0
        private set

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        RxBus.send(LifecycleBusEvent(true))
        appLifecycleEventEmitter.emitOnStarted()

        Logger.d(tag, "onStart")
        foreground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        RxBus.send(LifecycleBusEvent(false))
        appLifecycleEventEmitter.emitOnStopped()

        Logger.d(tag, "onStop")
        foreground = false
        stopCount += 1

        super.onStop(owner)
    }
}
