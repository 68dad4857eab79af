/*
 * Exposes a language-update call to JavaScript. On construction it pulls an AppRepository and a
 * shared CoroutineScope from the Hilt application graph. Each bridge call then launches a
 * coroutine in that scope and hands the promise and the repository call to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.AppRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Hilt implements this accessor so that a module React Native constructs can still reach
     * injected objects.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppModuleEntryPoint {
        val appRepository: AppRepository

        val scope: CoroutineScope
    }

    private val repository: AppRepository
    private val coroutineScope: CoroutineScope

    init {
        // This fails fast when no application context exists, because the Hilt entry point cannot
        // be resolved without one.
        val appContext = reactContext.applicationContext ?: throw IllegalStateException()
        val entryPoint =
            EntryPointAccessors.fromApplication(appContext, AppModuleEntryPoint::class.java)
        repository = entryPoint.appRepository
        coroutineScope = entryPoint.scope
    }

    override fun getName(): String {
        // JavaScript reaches this module under the name returned here.
        return "AppApiModule"
    }

    @ReactMethod
    fun updateLanguage(lang: String, promise: Promise) {
        // The bridge method returns at once, and the promise is handled later from inside the
        // launched coroutine.
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.updateLanguage(lang)
            }
        }
    }

    companion object {
        const val NAME = "App"
    }
}
