/*
 * Lets JavaScript fetch the client configuration. The constructor resolves a
 * ClientConfigRepository and a shared CoroutineScope through a Hilt entry point on the application
 * context. fetchClientConfig then runs the repository fetch in that scope and passes the promise
 * and call to resultToPromise, so the JS side awaits the result asynchronously.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.ClientConfigRepository
import com.bellevo.cocalero.util.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClientConfigModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ClientConfigModuleEntryPoint {
        val clientConfigRepository: ClientConfigRepository

        val scope: CoroutineScope
    }

    private val repository: ClientConfigRepository
    private val coroutineScope: CoroutineScope

    init {
        // This throws IllegalStateException when the React context lacks an application context,
        // so the repository and scope fields are always set once construction succeeds.
        val appContext = reactContext.applicationContext ?: throw IllegalStateException()
        val entryPoint =
            EntryPointAccessors.fromApplication(
                appContext,
                ClientConfigModuleEntryPoint::class.java,
            )
        repository = entryPoint.clientConfigRepository
        coroutineScope = entryPoint.scope
    }

    override fun getName(): String {
        // JavaScript reaches this module under the name returned here.
        return "ClientConfigApiModule"
    }

    @ReactMethod
    fun fetchClientConfig(promise: Promise) {
        Logger.trace()
        // The call returns without blocking the bridge thread, and the fetch runs inside the
        // shared scope.
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.fetchClientConfig()
            }
        }
    }

    companion object {
        const val NAME = "ClientConfig"
    }
}
