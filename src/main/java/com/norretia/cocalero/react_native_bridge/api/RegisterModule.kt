/*
 * Exposes sign-in calls to React Native JavaScript. At construction it takes a repository and a
 * coroutine scope from the Hilt singleton graph. Each bridged method starts a coroutine on that
 * scope, runs one repository call inside resultToPromise, and the JavaScript promise is settled
 * from that block.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.RegisterRepository
import com.bellevo.cocalero.util.Logger

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "Register"
    }

    /**
     * Entry point used to obtain the module's dependencies from the Hilt graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RegisterModuleEntryPoint {
        fun getRegisterRepository(): RegisterRepository
        fun getScope(): CoroutineScope
    }

    private val repository: RegisterRepository
    private val coroutineScope: CoroutineScope

    init {
        // With no application context, construction fails with IllegalStateException instead of
        // leaving the fields unset.
        val appContext = reactContext.applicationContext ?: throw IllegalStateException()
        val entryPoint = EntryPointAccessors.fromApplication(appContext, RegisterModuleEntryPoint::class.java)
        repository = entryPoint.getRegisterRepository()
        coroutineScope = entryPoint.getScope()
    }

    /**
     * JavaScript finds this module under "RegisterApiModule" (NAME plus suffix).
     */
    override fun getName() = "${NAME}ApiModule"

    @ReactMethod
    @Suppress(
        "unused",
    )
    /**
     * The secret and expiry parameters are nullable, so JavaScript may pass null for them.
     */
    fun thirdPartyAccountLogin(provider: String, uid: String, accessToken: String, accessTokenSecret: String?, accessTokenExpire: String?, promise: Promise) {
        Logger.trace()
        // launch returns at once, so the bridge call does not block. The result reaches JavaScript
        // only through the promise.
        coroutineScope.launch {
            promise.resultToPromise {
                repository.thirdPartyAccountLogin(provider, uid, accessToken, accessTokenSecret, accessTokenExpire)
            }
        }
    }

    @ReactMethod
    @Suppress(
        "unused",
    )
    fun postLogin(promise: Promise) {
        Logger.trace()
        // Same pattern as the login above, with no arguments beyond the promise.
        coroutineScope.launch {
            promise.resultToPromise {
                repository.postLogin()
            }
        }
    }
}
