/*
 * Exposes repository calls to JavaScript as a React Native native module. On construction it pulls
 * a repository, a shared coroutine scope and a context holder from the Hilt singleton graph, then
 * registers the current React context with the holder. Each bridge method launches a coroutine in
 * that scope and passes its repository call, with the JavaScript promise, to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.InitializeRepository
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.ReactContextHolder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InitializeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "Initialize"
    }

    private val reactContextHolder: ReactContextHolder

    /**
     * JavaScript finds the module by this returned string.
     */
    override fun getName(): String {
        return "InitializeApiModule"
    }

    val repository: InitializeRepository

    /**
     * React builds this module itself, so its dependencies are read from the singleton component
     * through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface InitializeModuleEntryPoint {
        val initializeRepository: InitializeRepository
        val scope: CoroutineScope
        val reactContextHolder: ReactContextHolder
    }

    private val coroutineScope: CoroutineScope

    init {
        // The entry point lookup needs the application context, so construction fails if there is
        // none.
        val applicationContext = reactContext.applicationContext ?: throw IllegalStateException()

        val initializeModuleEntryPoint = EntryPointAccessors.fromApplication(
            applicationContext, InitializeModuleEntryPoint::class.java
        )
        repository = initializeModuleEntryPoint.initializeRepository
        coroutineScope = initializeModuleEntryPoint.scope
        reactContextHolder = initializeModuleEntryPoint.reactContextHolder

        // This runs after the holder is assigned, because the holder comes from the entry point.
        reactContextHolder.setReactContext(reactContext)
    }

    @ReactMethod
    fun searchUsers(promise: Promise) {
        Logger.trace()
        // launch returns at once, so the bridge call never waits for the repository.
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.searchUsers()
            }
        }
    }

    @ReactMethod
    fun createDevice(
        token: String?,
        adid: String?,
        origin: String?,
        country: String?,
        gaid: String?,
        withToken: String?,
        promise: Promise
    ) {
        Logger.trace()
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.createDevice(token, adid, origin, country, gaid)
            }
        }
    }
}
