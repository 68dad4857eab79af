/*
 * Exposes account operations (create, delete, initialise, unique-id suggestion) to JavaScript
 * through the React Native bridge. The repository and coroutine scope are fetched once from the
 * application's Hilt singleton component when the module is constructed. Each bridge method
 * converts its bridge arguments to Kotlin values on the calling thread, then launches on that
 * shared scope. Inside the coroutine, resultToPromise wraps the repository call and is given the
 * JavaScript promise to settle.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.bellevo.cocalero.data.repository.AuthRepository
import com.bellevo.cocalero.util.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthModule constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Hilt entry point that supplies the singleton-scoped repository and scope to this module.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AuthModuleEntryPoint {
        val authRepository: AuthRepository
        val scope: CoroutineScope
    }

    private val coroutineScope: CoroutineScope
    private val repository: AuthRepository

    init {
        // A null application context throws IllegalStateException, so the module cannot be built
        // without one.
        val entryPoint = EntryPointAccessors.fromApplication(
            reactContext.applicationContext ?: throw IllegalStateException(),
            AuthModuleEntryPoint::class.java
        )
        repository = entryPoint.authRepository
        coroutineScope = entryPoint.scope
    }

    override fun getName(): String {
        // JavaScript looks the module up under this string.
        return "AuthApiModule"
    }

    @ReactMethod
    fun createUser(
        name: String,
        gender: String,
        uniqueId: String,
        description: String,
        screenName: String,
        provider: String,
        image: ReadableMap,
        twitter: ReadableMap,
        facebook: ReadableMap,
        line: ReadableMap,
        inviterId: String?,
        promise: Promise
    ) {
        Logger.trace()
        // Image is always passed as a map, possibly empty; null values become empty strings and
        // the rest are stringified.
        val mappedImage = image.toHashMap().map { it.key to (it.value?.toString() ?: "") }.toMap()
        // An empty map becomes null rather than an empty map; every value is cast to String, so a
        // non-string value throws here.
        val mappedTwitter = if(twitter.toHashMap().isEmpty()) null else twitter.toHashMap().map { it.key to it.value as String }.toMap()
        // Facebook values keep their bridge types and null entries are dropped, e.g. {id: "1",
        // token: null} becomes {id: "1"}.
        val mappedFacebook = if(facebook.toHashMap().isEmpty()) null else facebook.toHashMap().mapNotNull { it.value?.let { v ->
             it.key to v
        }
        }.toMap()
        val mappedLine = if(line.toHashMap().isEmpty()) null else line.toHashMap().map { it.key to it.value as String }.toMap()
        // launch returns at once, so the bridge call ends before the promise is settled.
        coroutineScope.launch {
            promise.resultToPromise {
                repository.createUser(
                    name = name,
                    gender = gender,
                    uniqueId = uniqueId,
                    description = description,
                    screenName = screenName,
                    provider = provider,
                    image = mappedImage,
                    twitter = mappedTwitter,
                    facebook = mappedFacebook,
                    line = mappedLine,
                    inviterId = inviterId
                )
            }
        }
    }

    @ReactMethod
    fun deleteUser(promise: Promise) {
        Logger.trace()
        coroutineScope.launch {
            promise.resultToPromise {
                repository.deleteUser()
            }
        }
    }

    @ReactMethod
    fun initUser(id: Int, @Suppress("UNUSED_PARAMETER") token: String, promise: Promise) {
        Logger.trace()
        coroutineScope.launch {
            promise.resultToPromise {
                repository.initUser(id)
            }
        }
    }

    @ReactMethod
    fun fetchUniqueIdCandidate(promise: Promise) {
        Logger.trace()
        coroutineScope.launch {
            promise.resultToPromise {
                repository.fetchUniqueIdCandidate()
            }
        }
    }

    companion object {
        const val NAME = "Auth"
    }
}
