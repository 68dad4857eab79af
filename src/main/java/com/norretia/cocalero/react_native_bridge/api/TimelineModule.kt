/*
 * Exposes timeline data to React Native JavaScript through a promise-based native method. At
 * construction, the module pulls a TimelineRepository and a CoroutineScope from the Hilt singleton
 * graph. Each JavaScript call launches a coroutine in that scope and hands the repository result
 * and the promise to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.TimelineRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimelineModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val repository: TimelineRepository
    private val coroutineScope: CoroutineScope

    init {
        // Hilt's application graph is reached through the application context, so construction
        // fails with IllegalStateException when that context is null.
        val appContext: Context = reactContext.applicationContext ?: throw IllegalStateException()
        val moduleEntryPoint = EntryPointAccessors.fromApplication(
            appContext,
            TimelineModuleEntryPoint::class.java
        )
        repository = moduleEntryPoint.getTimelineRepository()
        coroutineScope = moduleEntryPoint.getScope()
    }

    /**
     * The module is built by React Native rather than by Hilt, so its dependencies are fetched
     * through this entry point on SingletonComponent.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TimelineModuleEntryPoint {
        fun getTimelineRepository(): TimelineRepository
        fun getScope(): CoroutineScope
    }

    @ReactMethod
    fun getTimeline(promise: Promise) {
        // The bridge call returns right away; the promise is settled later, when the coroutine
        // finishes the repository call.
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.getTimeline()
            }
        }
    }

    /**
     * React Native registers the module under this string, so JavaScript looks it up as
     * TimelineApiModule.
     */
    override fun getName() = "TimelineApiModule"

    companion object {
        const val NAME = "Timeline"
    }
}
