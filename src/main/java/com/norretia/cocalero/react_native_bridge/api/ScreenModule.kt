/*
 * Exposes a ScreenRepository to React Native JavaScript as promise-based native methods. At
 * construction the module reads the repository and a CoroutineScope from the application's Hilt
 * component through an entry point. Each bridge method then launches a coroutine in that one
 * shared scope, calls a single repository function and hands the call to resultToPromise on the
 * caller's promise. Bridge calls return to JavaScript at once, and the promise settles later on
 * whatever dispatcher the injected scope uses. Coroutine lifetime belongs to the injected scope,
 * not to this module.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.ScreenRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class holds one bridge method per repository call, which is why the function-count warning
 * is suppressed.
 */
@Suppress("TooManyFunctions")
class ScreenModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Lists the two dependencies that init looks up in the application's Hilt component. Each
     * property is read once, at construction.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScreenModuleEntryPoint {
        val screenRepository: ScreenRepository
        val scope: CoroutineScope
    }

    /**
     * Set only in init, so every bridge call on this instance uses the same repository.
     */
    internal val repository: ScreenRepository
    /**
     * Shared by all bridge methods. Cancelling this scope elsewhere stops pending calls from
     * settling their promises.
     */
    private val coroutineScope: CoroutineScope
    init {
        // Construction fails with an exception that has no message if the React context has no
        // application context, because the Hilt lookup below needs one.
        val appContext = reactContext.applicationContext ?: throw IllegalStateException()
        // Resolves the entry point against the application-level component, so the objects come
        // from application scope and not from an activity.
        val entryPoint = EntryPointAccessors.fromApplication(appContext, ScreenModuleEntryPoint::class.java)
        this.repository = entryPoint.screenRepository
        this.coroutineScope = entryPoint.scope
    }

    /**
     * JavaScript finds this module under the name returned here. Renaming it breaks every JS
     * caller.
     */
    override fun getName(): String = "ScreenApiModule"

    @ReactMethod
    fun createAccountChangeCode(promise: Promise) {
        // launch returns without waiting, so the bridge thread is never blocked. The promise is
        // settled only inside the coroutine, once the repository call finishes.
        coroutineScope.launch { promise.resultToPromise { repository.createAccountChangeCode() } }
    }

    @ReactMethod
    fun confirmAccountChangeCode(code: String, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.confirmAccountChangeCode(code) } }
    }

    @ReactMethod
    fun fetchBlockUsers(id: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.fetchBlockUsers(id) } }
    }

    @ReactMethod
    fun unblockUser(id: Long, toId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.unblockUser(id, toId) } }
    }

    @ReactMethod
    fun clearUnreadCount(userId: Long, chatGroupId: Long, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise { repository.clearUnreadCount(userId, chatGroupId) }
        }
    }

    @ReactMethod
    fun openChat(userId: Long, chatGroupId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.openChat(userId, chatGroupId) } }
    }

    @ReactMethod
    fun postInviteFriendToChatGroup(id: Long, toId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.postInviteFriendToChatGroup(id, toId) } }
    }

    @ReactMethod
    fun getInternalApps(chatGroupId: Long, chatGroupRoomId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.getInternalApps(chatGroupId, chatGroupRoomId) } }
    }

    @ReactMethod
    fun getExternalApps(chatGroupId: Long, chatGroupRoomId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.getExternalApps(chatGroupId, chatGroupRoomId) } }
    }

    @ReactMethod
    fun getPlayerCandidates(chatGroupId: Long, chatGroupRoomId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.getPlayerCandidates(chatGroupId, chatGroupRoomId) } }
    }

    @ReactMethod
    fun fetchDefaultCover(promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.fetchDefaultCover() } }
    }

    @ReactMethod
    fun createGroup(title: String, imageUri: String?, imagePath: String?, coverUri: String?, coverPath: String?, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise { repository.createGroup(title, imageUri, imagePath, coverUri, coverPath) }
        }
    }

    @ReactMethod
    fun editGroup(id: Long, title: String, imageUri: String?, imagePath: String?, coverUri: String?, coverPath: String?, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise { repository.editGroup(id, title, imageUri, imagePath, coverUri, coverPath) }
        }
    }

    @ReactMethod
    fun fetchFreeRoomInvitationImage(id: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.fetchFreeRoomInvitationImage(id) } }
    }

    @ReactMethod
    fun fetchUser(id: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.fetchUser(id) } }
    }

    /**
     * offset goes to the repository unchanged, so the paging rules for search results are set
     * there.
     */
    @ReactMethod
    fun searchUser(id: Long, query: String, offset: Int, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.searchUser(id, query, offset) } }
    }

    @ReactMethod
    fun postBlockUser(id: Long, toId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.postBlockUser(id, toId) } }
    }

    @ReactMethod
    fun deleteFriendShip(chatGroupId: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.deleteFriendShip(chatGroupId) } }
    }

    /**
     * Written as an expression, so launch would return a Job. The trailing let {} throws that Job
     * away so the method returns Unit, which React Native needs for an exported method.
     */
    @ReactMethod
    fun changeChatGroupNotification(chatGroupId: Long, userId: Long, notification: Boolean, promise: Promise) =
        coroutineScope.launch {
            promise.resultToPromise {
                repository.changeChatGroupNotification(chatGroupId, userId, notification)
            }
        }.let {}

    @ReactMethod
    fun postImage(uri: String, path: String, order: Int, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.postImage(uri, path, order) } }
    }

    /**
     * user and editUser are forwarded as raw strings. Nothing in this module parses or checks
     * them.
     */
    @ReactMethod
    fun updateProfile(id: Long, user: String, editUser: String, promise: Promise) {
        // launch returns at once, and only resultToPromise is handed the promise.
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.updateProfile(
                    id,
                    user,
                    editUser
                )
            }
        }
    }

    @ReactMethod
    fun fetchPushNotificationSetting(id: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.fetchPushNotificationSetting(id) } }
    }

    @ReactMethod
    fun thirdPartyAccountLogin(uid: String, accessToken: String, accessTokenSecret: String, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.thirdPartyAccountLogin(uid, accessToken, accessTokenSecret) } }
    }

    @ReactMethod
    fun postLogin(promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.postLogin() } }
    }

    @ReactMethod
    fun finishOnboarding(id: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.finishOnboarding(id) } }
    }

    @ReactMethod
    fun updateVoiceRoom(id: Long, roomId: Long, name: String, promise: Promise) {
        // The method returns before the repository call ends, so JavaScript must await the promise.
        coroutineScope.launch {
            resultToPromise(promise) {
                repository.updateVoiceRoom(
                    id,
                    roomId,
                    name
                )
            }
        }
    }

    @ReactMethod
    fun fetchCallResult(id: Long, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.fetchCallResult(id) } }
    }

    /**
     * disclosureRange is forwarded as the string JavaScript sent. Accepted values are decided by
     * the repository.
     */
    @ReactMethod
    fun updateDisclosureRange(id: Long, disclosureRange: String, promise: Promise) {
        coroutineScope.launch { promise.resultToPromise { repository.updateDisclosureRange(id, disclosureRange) } }
    }

    companion object {
        /**
         * This value is separate from the string getName returns. The bridge registers the module
         * only under getName's value.
         */
        const val NAME = "Screen"
    }
}
