/*
 * Exposes a user's total call time result to React Native JavaScript as a promise-based native
 * method. At construction, the module pulls a TotalCallTimeRepository and a CoroutineScope from
 * the Hilt singleton graph. A call with a user id launches a coroutine in that scope and hands the
 * repository result and the promise to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.TotalCallTimeRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TotalCallTimeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val repository: TotalCallTimeRepository
    private val coroutineScope: CoroutineScope

    init {
        // Hilt's application graph is reached through the application context, so a null context
        // aborts construction with IllegalStateException.
        val appContext: Context = reactContext.applicationContext ?: throw IllegalStateException()
        val moduleEntryPoint = EntryPointAccessors.fromApplication(
            appContext,
            TotalCallTimeModuleEntryPoint::class.java
        )
        repository = moduleEntryPoint.getTotalCallTimeRepository()
        coroutineScope = moduleEntryPoint.getScope()
    }

    /**
     * React Native creates this module itself, so Hilt cannot inject it and the dependencies come
     * through this SingletonComponent entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TotalCallTimeModuleEntryPoint {
        fun getTotalCallTimeRepository(): TotalCallTimeRepository
        fun getScope(): CoroutineScope
    }

    @ReactMethod
    fun callResult(currentUserId: Long, promise: Promise) {
        // The bridge thread is not blocked; the promise is settled later, after the repository
        // call inside the coroutine finishes.
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.callResult(currentUserId)
            }
        }
    }


    /**
     * JavaScript finds this module under the name TotalCallTimeApiModule.
     */
    override fun getName() = "TotalCallTimeApiModule"

    companion object {
        const val NAME = "TotalCallTime"
    }
}
