/*
 * Exposes a repository for registering external apps to JavaScript as a React Native native
 * module. React Native, not Hilt, builds the module, so the constructor pulls the repository and a
 * coroutine scope from the singleton Hilt graph. Each bridge method launches its work in that
 * scope and passes the repository call to resultToPromise on the promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.bellevo.cocalero.data.repository.RegisterGameRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterGameModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RegisterGameApiModuleEntryPoint {
        fun getRegisterGameRepository(): RegisterGameRepository

        fun getScope(): CoroutineScope
    }

    private val repository: RegisterGameRepository
    private val coroutineScope: CoroutineScope

    init {
        // Construction fails if there is no application context, because the entry point lookup
        // needs one.
        val context = reactContext.applicationContext ?: throw IllegalStateException()
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RegisterGameApiModuleEntryPoint::class.java
        )
        repository = entryPoint.getRegisterGameRepository()
        coroutineScope = entryPoint.getScope()
    }

    /**
     * JavaScript reaches the module under this name.
     */
    override fun getName(): String = "RegisterGameApiModule"

    companion object {
        const val NAME: String = "RegisterGame"
    }

    @ReactMethod
    fun fetchExternalApps(promise: Promise) {
        // Returns at once, and the call to the repository runs later in the injected scope.
        coroutineScope.launch {
            promise.resultToPromise { repository.fetchExternalApps() }
        }
    }

    @ReactMethod
    fun postExternalApps(appIds: ReadableArray, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise { repository.postExternalApps(appIds.toLongList()) }
        }
    }
}
