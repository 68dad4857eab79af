/*
 * Exposes content-session operations (start, leave, finish, join, reset) to React Native
 * JavaScript as promise-returning native methods. Construction takes a ContentRepository and a
 * CoroutineScope from the application's Hilt graph. Each bridge method launches a coroutine on
 * that shared scope, calls the matching repository function inside promise.resultToPromise, and
 * returns at once.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.bellevo.cocalero.data.repository.ContentRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContentModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "Content"
    }

    internal val repository: ContentRepository
    private val coroutineScope: CoroutineScope

    /**
     * Runs once per module instance, so both fields are set before any bridge call can use the
     * repository or the scope.
     */
    init {
        // Without an application context the Hilt lookup cannot run, so construction fails with
        // IllegalStateException.
        val application = reactContext.applicationContext ?: throw IllegalStateException()
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(application, ContentModuleEntryPoint::class.java)
        repository = hiltEntryPoint.getContentRepository()
        coroutineScope = hiltEntryPoint.getScope()
    }

    /**
     * JavaScript looks this module up under the returned name.
     */
    override fun getName(): String {
        return "ContentApiModule"
    }


    @ReactMethod
    fun startContent(chatGroupId : Long, chatGroupRoomId: Long, contentId:Long, appType:String, userIds:ReadableArray, promise: Promise) {
        // The bridge call returns without waiting; the promise is handled only when this coroutine
        // runs, on the dispatcher the injected scope uses.
        coroutineScope.launch {
            promise.resultToPromise {
                repository.startContent(chatGroupId, chatGroupRoomId, contentId, appType, userIds.toLongList())
            }
        }
    }

    @ReactMethod
    fun leaveContent(chatGroupId : Long, chatGroupRoomId: Long, sessionId:Long, sessionUserId:Long, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.leaveContent(chatGroupId, chatGroupRoomId, sessionId, sessionUserId)
            }
        }
    }

    @ReactMethod
    fun finishContent(chatGroupId : Long, chatGroupRoomId: Long, sessionId:Long, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.finishContent(chatGroupId, chatGroupRoomId, sessionId)
            }
        }
    }

    /**
     * The ids and both flags go to the repository in the same order they arrive from JavaScript.
     */
    @ReactMethod
    fun joinContent(chatGroupId : Long, chatGroupRoomId: Long, sessionId:Long, userId:Long, isOwner:Boolean, isObserver: Boolean, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.joinContent(chatGroupId, chatGroupRoomId, sessionId,  userId, isOwner, isObserver)
            }
        }
    }

    @ReactMethod
    fun resetContent(chatGroupId : Long, chatGroupRoomId: Long, sessionId:Long, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.resetContent(chatGroupId, chatGroupRoomId, sessionId)
            }
        }
    }
    /**
     * Declares the two objects that init fetches from Hilt.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ContentModuleEntryPoint {
        fun getContentRepository(): ContentRepository

        fun getScope(): CoroutineScope
    }
}
