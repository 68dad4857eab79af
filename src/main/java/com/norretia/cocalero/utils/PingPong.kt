/*
 * Runs a heartbeat loop: `start` calls `ping` every cycle and waits up to `pingInterval` for
 * `pong` to send a signal through the shared channel. Consecutive misses are counted in
 * `retryCount`, and a received pong clears it. When the count reaches `retryLimit`, the loop calls
 * `stop` and then `onLimitOver`. `start` suspends until the loop ends, because `coroutineScope`
 * waits for its launched child. `stop` closes the channel and clears `isRunning`, and
 * `channelMutex` and `isRunningMutex` guard that shared state.
 */
package com.norretia.cocalero.utils

import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class PingPong @Inject constructor() {
    private val tag = PingPong::class.simpleName!!
    private val channelMutex = Mutex()
    private var channel = Channel<Unit>(Channel.CONFLATED)
    private val retryCount = AtomicInteger(0)
    private val isRunningMutex = Mutex()
    private var isRunning = false

    @Inject lateinit var eventEmitter: EventEmitter

    suspend fun start(ping: () -> Unit, onLimitOver: () -> Unit, pingInterval: Long = 1000, retryLimit: Int = 5): Unit = coroutineScope {
        Logger.d(tag, "start")
        var wasRunning = false
        isRunningMutex.withLock {
            wasRunning = isRunning
        }

        if (wasRunning.not()) {
            channelMutex.withLock {
                // `stop` closes the channel, so every new run needs a fresh channel for `pong` to
                // send into.
                channel = Channel(Channel.CONFLATED)
            }
            retryCount.set(0)
            isRunningMutex.withLock {
                isRunning = true
            }
            launch {
                // The loop ends when `stop` clears `isRunning`, when the scope is cancelled, or
                // when misses reach the limit.
                while (isRunning && isActive && retryCount.get() < retryLimit) {
                    Logger.d(tag, "ping")
                    ping()
                    // A pong received within the interval resets the failure count
                    val hasPong = withTimeoutOrNull(pingInterval) {
                        channel.receiveCatching().getOrNull()
                    }
                    if (hasPong == null) {
                        val count = retryCount.incrementAndGet()
                        Logger.d(tag, "ping failed $count")
                    } else {
                        retryCount.set(0)
                    }
                    // Each cycle can take up to twice `pingInterval`: with 1000 ms and a limit of
                    // 5, five straight misses end the loop after about 10 s.
                    delay(pingInterval)
                    if (retryCount.get() >= retryLimit) {
                        Logger.d(tag, "limit over")
                        // `stop` runs before `onLimitOver`, so the callback sees the heartbeat
                        // already stopped and may call `start` again.
                        stop()
                        onLimitOver()
                    }
                }
            }
        } else {
            Logger.d(tag, "already running")
        }
    }

    internal suspend fun stop() {
        Logger.d(tag, "stop")
        channelMutex.withLock {
            channel.close()
        }
        isRunningMutex.withLock {
            isRunning = false
        }
        retryCount.set(0)
    }

    /**
     * The signal goes into whatever channel is current, and it is consumed by the loop's receive.
     * The conflated channel keeps it without suspending, and a stopped (closed) channel drops it.
     */
    internal suspend fun pong() {
        Logger.d(tag, "pong")
        channelMutex.withLock {
            channel.trySend(Unit)
        }
    }
}
