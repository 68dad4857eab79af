/*
 * Exposes word-wolf game calls to React Native JavaScript as methods that return promises. The
 * constructor takes a repository and a coroutine scope from the application's Hilt singleton graph
 * through the nested entry point. Every bridge method then launches a coroutine in that shared
 * scope and calls the repository function of the same name with its arguments unchanged. It
 * settles the promise from the result through resultToPromise, or rejects it with the message of
 * any other exception. Calls return to
 * JavaScript at once, and no ordering between concurrent calls is enforced here.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.WordWolfRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WordWolfModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val NAME = "WordWolf"
    }

    override fun getName(): String {
        // JavaScript looks the module up by this string, so with NAME "WordWolf" it registers as
        // "WordWolfApiModule"; changing either part breaks that lookup.
        return "${NAME}ApiModule"
    }

    /**
     * Both fields are assigned once in init and shared by every bridge call on this instance.
     */
    private val repository: WordWolfRepository
    private val coroutineScope: CoroutineScope

    init {
        // Without an application context no entry point can be reached, so construction fails here
        // with an IllegalStateException that has no message.
        val applicationContext = reactContext.applicationContext ?: throw IllegalStateException()
        // This lookup works only when the application is a Hilt component holder whose singleton
        // graph includes WordWolfModuleEntryPoint.
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            WordWolfModuleEntryPoint::class.java
        )
        repository = entryPoint.getWordWolfRepository()
        coroutineScope = entryPoint.getScope()
    }

    @ReactMethod
    fun getCategories(promise: Promise) {
        // launch returns immediately, so the bridge thread is not held during the repository call;
        // the promise is settled exactly once, by either resolve or reject.
        coroutineScope.launch {
            try {
                resultToPromise(promise) { repository.getCategories() }
            } catch (e: Exception) {
                // Any Exception, including the CancellationException raised if the scope is
                // cancelled mid-call, becomes a rejection with code "Error"; its message is
                // e.message, which may be null.
                promise.reject("Error", e.message)
            }
        }
    }

    @ReactMethod
    fun postStartGame(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        category: Long,
        numberOfWolves: Int,
        promise: Promise
    ) {
        // No check is made here on numberOfWolves, category or the ids; they reach the repository
        // exactly as JavaScript sent them.
        coroutineScope.launch {
            try {
                resultToPromise(promise) {
                    repository.postStartGame(
                        chatGroupId,
                        chatGroupRoomId,
                        sessionId,
                        category,
                        numberOfWolves
                    )
                }
            } catch (e: Exception) {
                promise.reject("Error", e.message)
            }
        }
    }

    @ReactMethod
    fun postChangeTalkTime(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        isPlus: Boolean,
        gameFinishTime: Int,
        promise: Promise
    ) {
        // isPlus and gameFinishTime are forwarded as given, and how they combine is decided by the
        // repository.
        coroutineScope.launch {
            try {
                resultToPromise(promise) {
                    repository.postChangeTalkTime(
                        chatGroupId,
                        chatGroupRoomId,
                        sessionId,
                        isPlus,
                        gameFinishTime
                    )
                }
            } catch (e: Exception) {
                promise.reject("Error", e.message)
            }
        }
    }

    @ReactMethod
    fun postVotePlayer(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        fromId: Long,
        toId: Long,
        promise: Promise
    ) {
        // fromId and toId are passed in that order, so swapping them at the call site would
        // reverse who votes for whom.
        coroutineScope.launch {
            try {
                resultToPromise(promise) {
                    repository.postVotePlayer(
                        chatGroupId,
                        chatGroupRoomId,
                        sessionId,
                        fromId,
                        toId
                    )
                }
            } catch (e: Exception) {
                promise.reject("Error", e.message)
            }
        }
    }

    @ReactMethod
    fun patchJudge(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        promise: Promise
    ) {
        coroutineScope.launch {
            try {
                resultToPromise(promise) {
                    repository.patchJudge(
                        chatGroupId,
                        chatGroupRoomId,
                        sessionId
                    )
                }
            } catch (e: Exception) {
                promise.reject("Error", e.message)
            }
        }
    }

    @ReactMethod
    fun getResult(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        promise: Promise
    ) {
        coroutineScope.launch {
            try {
                resultToPromise(promise) {
                    repository.getResult(
                        chatGroupId,
                        chatGroupRoomId,
                        sessionId
                    )
                }
            } catch (e: Exception) {
                promise.reject("Error", e.message)
            }
        }
    }

    /**
     * Because this is installed in SingletonComponent, that graph must bind both
     * WordWolfRepository and CoroutineScope, or Hilt's code generation reports a missing binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WordWolfModuleEntryPoint {
        fun getWordWolfRepository(): WordWolfRepository
        fun getScope(): CoroutineScope
    }
}
