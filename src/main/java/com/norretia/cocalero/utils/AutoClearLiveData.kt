/*
 * Posts each value given to send and schedules a null post one millisecond later, queued on the
 * main thread behind the value's dispatch, so observers see the value as a short-lived event.
 * Pending clears live in a composite disposable that recycle cancels.
 */
package com.norretia.cocalero.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * LiveData that clears its value shortly after each send.
 */
open class AutoClearLiveData<T> : MutableLiveData<T>() {

    /**
     * Holds the timers from send; clear keeps it reusable.
     */
    private val disposables = CompositeDisposable()

    open fun send(t: T) {
        postValue(t)
        delayClear()
    }

    open fun clear() {
        postValue(null)
    }

    private fun delayClear() {
        Observable.timer(CLEAR_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe(
                { Handler(Looper.getMainLooper()).post { clear() } },
                { }
            )
            .addTo(disposables)
    }

    fun recycle() {
        // Cancels scheduled clears; later sends still schedule new ones.
        disposables.clear()
    }

    companion object {
        private const val CLEAR_DELAY_MILLIS = 1L
    }
}
