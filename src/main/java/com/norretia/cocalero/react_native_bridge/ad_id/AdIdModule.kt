/*
 * Exposes the device advertising ID to React Native JavaScript as a promise-returning method. On
 * construction, the module takes a coroutine scope from the Hilt singleton graph through an entry
 * point. Each fetchAdId call then launches in that scope, reads the ID from Google Play services
 * and either resolves the promise with a map or rejects it.
 */
package com.norretia.cocalero.react_native_bridge.ad_id

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdIdModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Lets this module, which React Native constructs rather than Hilt, reach the singleton-scoped
     * CoroutineScope binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AdIdModuleEntryPoint {
        val scope: CoroutineScope
    }

    companion object {
        const val NAME = "AdIdModule"
    }

    private val coroutineScope: CoroutineScope

    init {
        // Resolving the entry point needs the application context; if that is null, construction
        // fails with IllegalStateException, so the module never exists without a scope.
        val hiltEntryPoint = EntryPointAccessors.fromApplication(
            reactContext.applicationContext ?: throw IllegalStateException(),
            AdIdModuleEntryPoint::class.java
        )
        coroutineScope = hiltEntryPoint.scope
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun fetchAdId(promise: Promise) {
        coroutineScope.launch {
            try {
                // getAdvertisingIdInfo blocks, so it runs inside the launched coroutine; which
                // thread it uses depends on the injected scope's dispatcher.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(reactApplicationContext)
                // The map reaches JavaScript as an object with keys id and
                // isLimitAdTrackingEnabled.
                val adIdInfo = Arguments.createMap()
                adIdInfo.putString("id", adInfo.id)
                adIdInfo.putBoolean("isLimitAdTrackingEnabled", adInfo.isLimitAdTrackingEnabled)
                promise.resolve(adIdInfo)
            } catch (e: GooglePlayServicesNotAvailableException) {
                // The two Play services exceptions are caught before the general Exception so
                // their type name appears in the message; all three paths reject with the same
                // ERROR code.
                promise.reject("ERROR", "Failed to fetch ad id, GooglePlayServicesNotAvailableException: ", e)
            } catch (e: GooglePlayServicesRepairableException) {
                promise.reject("ERROR", "Failed to fetch ad id, GooglePlayServicesRepairableException: ", e)
            } catch (e: Exception) {
                promise.reject("ERROR", "Failed to fetch ad id", e)
            }
        }
    }
}
