/*
 * Plays start, countdown and end sounds for a timer and calls onEndTimer when it runs out. ready()
 * loads three samples into a SoundPool, and the load listener marks the manager ready once all
 * have loaded; until then play() does nothing. start() arms an RxJava timer that hands over to a
 * one-second countdown. stop() clears both disposable sets, and recycle() also releases the pool.
 */
package com.norretia.cocalero.react_native_bridge.work_timer

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.norretia.cocalero.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

class WorkTimerManager(
    private val context: Context,
    private val onEndTimer: () -> Unit,
    private val onReady: ((WorkTimerManager) -> Unit)?,
) {
    /**
     * These hold the sample ids returned by SoundPool.load and stay 0 until ready() runs.
     */
    private var soundStart: Int = 0
    private var soundEnd: Int = 0
    internal var soundCountdown: Int = 0

    // Only the size is used: the number of samples to wait for before ready
    private val sounds = listOf(soundStart, soundEnd, soundCountdown)

    /**
     * -1 means no stream has played yet, so stop() skips SoundPool.stop.
     */
    private var lastStreamId = -1

    var ready: Boolean = false
        private set

    private val disposableTimer = CompositeDisposable()
    private val disposableCountDown = CompositeDisposable()

    private var working = false

    private val readyIds = mutableSetOf<Int>()

    private val soundPool: SoundPool = run {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(2)
            .build()
    }

    init {
        // Sample ids go into a set, so ready becomes true once as many distinct samples have
        // loaded as sounds lists, which is three.
        soundPool.setOnLoadCompleteListener { _, sampleId, _ ->
            readyIds.add(sampleId)
            if (readyIds.size >= sounds.size) {
                ready = true
                onReady?.invoke(this)
            }
        }
    }

    fun ready() {
        soundStart = soundPool.load(context, R.raw.se_timer_start, 1)
        soundEnd = soundPool.load(context, R.raw.se_timer_end, 1)
        soundCountdown = soundPool.load(context, R.raw.se_timer_countdown, 1)
    }

    fun recycle() {
        stop()
        ready = false
        soundPool.release()
    }

    internal fun play(sound: Int): Boolean {
        if (!ready) return false
        lastStreamId = soundPool.play(sound, 1f, 1f, 0, 0, 1f)
        return true
    }

    fun stop() {
        working = false
        disposableTimer.clear()
        disposableCountDown.clear()
        if (ready && lastStreamId != -1) {
            soundPool.stop(lastStreamId)
        }
    }

    fun start(scheduleEnd: Long, serverTimer: Long, isStarted: Boolean) {
        working = true
        startTimer(scheduleEnd, serverTimer)
        if (isStarted) {
            play(soundStart)
        }
    }

    internal fun playFinish() {
        play(soundEnd)
        onEndTimer()
    }

    /**
     * The interval emits x = 0 to cnt-1, one second apart. For cnt 6, x = 0..4 play the tick and x
     * = 5 plays the end sound at 6 s. If stop() has already cleared working, no countdown starts.
     */
    private fun playCountDown(cnt: Long) {
        if (!working) return
        disposableCountDown.clear()
        // Observable.interval and timer run on RxJava's computation scheduler by default, so
        // playFinish and onEndTimer run off the main thread.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(cnt)
            .subscribe { x ->
                if (x + 1 >= cnt) {
                    playFinish()
                } else {
                    play(soundCountdown)
                }
            }.addTo(disposableCountDown)
    }


    /**
     * rest is the time left in milliseconds. At 10500 ms, restSec is 10, which is at least
     * COUNT_DOWN, so playCountDown(6) starts after 4500 ms and finishes at 10500 ms. At 3500 ms,
     * restSec is 3, so it waits the 500 ms remainder and then counts three. Below 2000 ms there is
     * no countdown, and zero or less finishes at once.
     */
    private fun startTimer(scheduleEnd: Long, serverTimer: Long) {
        val rest = scheduleEnd - serverTimer
        disposableTimer.clear()
        val restSec = rest / 1000
        when {
            rest <= 0 -> playFinish()
            restSec <= 1 -> Observable.timer(
                rest, TimeUnit.MILLISECONDS
            ).subscribe {
                playFinish()
            }.addTo(disposableTimer)

            restSec < COUNT_DOWN -> Observable.timer(
                rest - restSec * 1000, TimeUnit.MILLISECONDS
            ).subscribe {
                playCountDown(restSec)
            }.addTo(disposableTimer)

            else -> Observable.timer(
                rest - COUNT_DOWN * 1000, TimeUnit.MILLISECONDS
            ).subscribe {
                playCountDown(COUNT_DOWN)
            }.addTo(disposableTimer)
        }
    }

    companion object {
        private val TAG = WorkTimerManager::class.simpleName ?: ""
        /**
         * The number of seconds the countdown spans before the end sound.
         */
        private const val COUNT_DOWN = 6L
    }
}
