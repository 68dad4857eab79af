/*
 * Exposes chat-group operations to React Native JavaScript. Each @ReactMethod takes the caller's
 * arguments and a Promise, launches a coroutine on a scope taken from the Hilt graph, and hands
 * the promise plus the matching repository call to resultToPromise. The repository and the scope
 * are fetched once in init through an entry point and shared by every call. Methods return to
 * JavaScript at once, and the outcome arrives later through the promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.ChatGroupRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatGroupModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val repository: ChatGroupRepository
    private val coroutineScope: CoroutineScope

    /**
     * Lookup contract for Hilt: EntryPointAccessors.fromApplication returns an implementation
     * whose properties supply objects from the application-level graph, so a class that Hilt does
     * not construct can still obtain them.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ChatGroupModuleEntryPoint {
        val chatGroupRepository: ChatGroupRepository
        val scope: CoroutineScope
    }

    init {
        // Construction fails fast with IllegalStateException when the React context has no
        // application context, because the entry point lookup needs one.
        val applicationContext = reactContext.applicationContext ?: throw IllegalStateException()
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            ChatGroupModuleEntryPoint::class.java
        )
        repository = entryPoint.chatGroupRepository
        coroutineScope = entryPoint.scope
    }

    /**
     * JavaScript finds this module under the returned string through NativeModules.
     */
    override fun getName(): String {
        return "ChatGroupApiModule"
    }

    @ReactMethod
    fun fetchChatGroup(chatGroupId: Long, promise: Promise) {
        // Each call launches its own coroutine, so concurrent calls from JavaScript run
        // independently and may finish in any order.
        coroutineScope.launch {
            resultToPromise(promise) { repository.fetchChatGroup(chatGroupId) }
        }
    }

    @ReactMethod
    fun fetchChatGroups(promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) { repository.fetchChatGroups() }
        }
    }

    @ReactMethod
    fun fetchChatGroupRooms(chatGroupId: Long, promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) { repository.fetchChatGroupRooms(chatGroupId) }
        }
    }

    @ReactMethod
    fun kickUserFromChatGroup(chatGroupId: Long, userId: Long, promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) { repository.kickUserFromChatGroup(chatGroupId, userId) }
        }
    }

    @ReactMethod
    fun blockedUsers(chatGroupId: Long, promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.blockedUsers(chatGroupId)
            }
        }
    }

    @ReactMethod
    fun blockUser(chatGroupId: Long, userId: Long, promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.blockUser(chatGroupId, userId)
            }
        }
    }

    @ReactMethod
    fun unblockUser(chatGroupId: Long, blockUserId: Long, promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.unblockUser(chatGroupId, blockUserId)
            }
        }
    }

    @ReactMethod
    fun transferOwner(chatGroupId: Long, userId: Long, promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.transferOwner(chatGroupId, userId)
            }
        }
    }

    @ReactMethod
    fun updateNotification(
        chatGroupId: Long,
        userId: Long,
        notification: Boolean,
        promise: Promise,
    ) {
        // The notification flag is forwarded as given, and this module keeps no per-group setting
        // of its own.
        coroutineScope.launch {
            resultToPromise(promise) { repository.updateNotification(chatGroupId, userId, notification) }
        }
    }

    @ReactMethod
    fun leaveChatGroup(chatGroupId: Long, userId: Long, promise: Promise) {
        coroutineScope.launch {
            resultToPromise(promise) { repository.leaveChatGroup(chatGroupId, userId) }
        }
    }

    companion object {
        const val NAME = "ChatGroup"
    }
}
