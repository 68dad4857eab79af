/*
 * Connects a PingPong utility to React Native. It gives PingPong two callbacks: one emits a PING
 * event to JavaScript, and the other posts AppKilledBusEvent on RxBus. It also forwards pongs from
 * JavaScript back to PingPong. Every PingPong call runs in a new coroutine on the Default
 * dispatcher.
 */
package com.norretia.cocalero.react_native_bridge.rn_pingpong

import android.content.Context

import com.bellevo.cocalero.util.react.EventEmitter
import com.norretia.cocalero.utils.PingPong
import com.norretia.cocalero.utils.RxBus

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RNPingPongManager @Inject constructor(@ApplicationContext val context: Context) {

    companion object {
        const val EVENT_NAME = "EVENT_RN_PING_PONG"
        const val ACTION_PING = "PING"
    }

    @Inject
    lateinit var eventEmitter: EventEmitter

    @Inject
    lateinit var pingPong: PingPong

    private val disposable = CompositeDisposable()
    /**
     * Holds the coroutine launched by start, so that stop can cancel it before stopping PingPong.
     */
    private var job: Job? = null
    

    internal fun start() {
        job = CoroutineScope(Dispatchers.Default).launch {
            pingPong.start({ ping() }, {onAppKilled()})
        }
    }

    private fun stop() {
        job?.cancel()
        CoroutineScope(Dispatchers.Default).launch {
            pingPong.stop()
        }
    }

    private fun ping() {
        // The event payload is the action string, and JavaScript answers through
        // RNPingPongModule.pong.
        eventEmitter.sendEvent(EVENT_NAME, ACTION_PING)
    }

    internal fun pong() {
        CoroutineScope(Dispatchers.Default).launch {
            pingPong.pong()
        }
    }

    private fun onAppKilled() {
        RxBus.send(AppKilledBusEvent())
    }
}
