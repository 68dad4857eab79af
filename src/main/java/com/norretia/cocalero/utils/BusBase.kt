/*
 * Broadcasts BusEvent objects through a serialized PublishRelay, so several threads may send.
 * Subscribers only get events sent after they subscribe, and singleEvent narrows the stream to one
 * event type.
 */
package com.norretia.cocalero.utils

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

open class BusBase {

    private val relay: Relay<BusEvent> = PublishRelay.create<BusEvent>().toSerialized()

    fun send(event: BusEvent) {
        relay.accept(event)
    }

    fun toObservable(): Observable<BusEvent> = relay

    fun hasObservers(): Boolean = relay.hasObservers()

    /**
     * Passes instances of R and its subclasses.
     */
    inline fun <reified R : BusEvent> singleEvent(): Observable<R> {
        return toObservable()
            .filter { it is R }
            .map { it as R }
    }
}
