/*
 * Adds lambda-based LiveData observers and a data-binding property-change hook. The LiveData
 * variants differ in which values they pass on: all of them, only non-null ones, or only values
 * that differ from the one before.
 */
package com.norretia.cocalero.utils

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData extensions.
 */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    val wrapped = Observer<T> { observer(it) }
    observe(owner, wrapped)
}

/**
 * Null values are dropped without calling the observer.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    val wrapped = Observer<T?> {
        it?.let(observer)
    }
    observe(owner, wrapped)
}

fun <T> LiveData<T>.observeOnChange(owner: LifecycleOwner, observer: (T) -> Unit) {
    var last: T? = null
    val wrapped = Observer<T> {
        // For values 1, 1, 2 the observer runs for 1 and 2; while last is null, every value
        // passes, repeated nulls included.
        if (last == null || last != it) observer(it)
        last = it
    }
    observe(owner, wrapped)
}

/**
 * Keep the returned callback to remove it later.
 */
fun BaseObservable.onPropertyChange(onChange: () -> Unit): Observable.OnPropertyChangedCallback {

    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            onChange()
        }
    }

    addOnPropertyChangedCallback(callback)
    return callback
}
