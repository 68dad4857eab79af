/*
 * Exposes sent-invitation repository calls to React Native JavaScript as promise-returning
 * methods. The constructor receives only the React context, so it pulls the repository and a
 * coroutine scope from the application's Hilt singleton graph through an entry point. Each bridge
 * method launches a coroutine in that shared scope and passes the repository call, with the
 * caller's promise, to resultToPromise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.bellevo.cocalero.data.repository.SentInvitationRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SentInvitationModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    private val repository: SentInvitationRepository
    private val coroutineScope: CoroutineScope

    init {
        // A missing application context aborts construction here, before either field is assigned.
        val context = reactContext.applicationContext ?: throw IllegalStateException()
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            SentInvitationModuleEntryPoint::class.java
        )
        repository = entryPoint.getSentInvitationRepository()
        coroutineScope = entryPoint.getScope()
    }

    /**
     * JavaScript looks the module up under this returned string.
     */
    override fun getName(): String {
        return "SentInvitationApiModule"
    }

    @ReactMethod
    fun postStampInvitation(id: Long, friendId: Long, stickerId: Long, promise: Promise) {
        // launch returns at once, so the bridge call does not wait for the repository; JavaScript
        // sees the outcome only through the promise.
        coroutineScope.launch {
            promise.resultToPromise {
                repository.postStampInvitation(id, friendId, stickerId)
            }
        }
    }

    @ReactMethod
    fun approveStampInvitation(id: Long, stampInvitationId: Long, approval: Boolean, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.approveStampInvitation(id, stampInvitationId, approval)
            }
        }
    }

    @ReactMethod
    fun pushGameNotification(groupId: Long, roomId: Long, sessionId: Long, userIds: ReadableArray, category: Long, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.pushGameNotification(groupId, roomId, sessionId, userIds.toLongList(), category)
            }
        }
    }

    /**
     * Because the entry point is installed in SingletonComponent, every module instance shares the
     * same application-wide repository and scope.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface SentInvitationModuleEntryPoint {
        fun getSentInvitationRepository(): SentInvitationRepository
        fun getScope(): CoroutineScope
    }

    companion object {
        const val NAME: String = "SentInvitation"
    }
}
