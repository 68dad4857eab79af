/*
 * Exposes UserRepository operations to JavaScript as a React Native native module. Each bridge
 * method launches a coroutine on a shared scope, runs one repository call inside
 * promise.resultToPromise, and returns at once, so JavaScript receives its answer only through the
 * Promise. The repository and scope come from the application's Hilt graph, resolved once in init,
 * because the constructor receives only the React context. The init block must succeed before any
 * bridge call can run.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.bellevo.cocalero.data.repository.UserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserModule(
  reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

  /**
   * Set only in init from the Hilt entry point and shared by every bridge method, so all calls go
   * through one repository instance.
   */
  internal val repository: UserRepository
  /**
   * Also resolved in init from the entry point; the dispatcher, lifetime and cancellation of every
   * launched call depend on this scope.
   */
  private val coroutineScope: CoroutineScope

  override fun getName(): String {
    // JavaScript looks the module up by this exact string, so renaming it breaks every caller on
    // the JS side.
    return "UserApiModule"
  }

  @ReactMethod
  fun fetchUserFriends(id: Long, offset: Int, promise: Promise) {
    // Launching returns immediately, so the bridge thread is never blocked on the network or
    // database; the Promise is settled later from inside the coroutine.
    coroutineScope.launch {
      promise.resultToPromise {
        repository.fetchUserFriends(id, offset)
      }
    }
  }

  @ReactMethod
  fun fetchMaybeFriends(id: Long, offset: Int, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.fetchMaybeFriends(id, offset)
      }
    }
  }

  @ReactMethod
  fun deleteMaybeFriends(id: Long, toId: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.deleteMaybeFriends(id, toId)
      }
    }
  }

  @ReactMethod
  fun fetchTwitterInvitations(id: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.fetchTwitterInvitations(id)
      }
    }
  }

  @ReactMethod
  fun deleteTwitterInvitations(id: Long, toId: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.deleteTwitterInvitations(id, toId)
      }
    }
  }

  @ReactMethod
  fun fetchFriendRequests(id: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.fetchFriendRequests(id)
      }
    }
  }

  /**
   * The Twitter credentials are forwarded unchanged and in this order, so the argument order on
   * the JS side must match the parameter order here.
   */
  @ReactMethod
  fun updateTwitter(
    id: Long,
    screenName: String,
    uid: String,
    accessToken: String,
    accessTokenSecret: String,
    promise: Promise
  ) {
    // The work runs on the Default dispatcher, so the bridge method returns at once and the
    // promise is settled later.
    coroutineScope.launch(Dispatchers.Default) {
      resultToPromise(promise) {
        repository.updateTwitter(
          id,
          screenName,
          uid,
          accessToken,
          accessTokenSecret
        )
      }
    }
  }

  /**
   * Both friendRequestId and toId are forwarded, so the repository receives the request id and the
   * other user together.
   */
  @ReactMethod
  fun approveFriendRequest(id: Long, friendRequestId: Long, toId: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.approveFriendRequest(id, friendRequestId, toId)
      }
    }
  }

  @ReactMethod
  fun disapproveFriendRequest(id: Long, friendRequestId: Long, toId: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.disapproveFriendRequest(id, friendRequestId, toId)
      }
    }
  }

  @ReactMethod
  fun sendFriendRequest(id: Long, toId: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.sendFriendRequest(id, toId)
      }
    }
  }

  @ReactMethod
  fun fetchUserStatus(id: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.fetchUserStatus(id)
      }
    }
  }

  @ReactMethod
  fun changeStatusHidden(id: Long, hidden: Boolean, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.changeStatusHidden(id, hidden)
      }
    }
  }

  @ReactMethod
  fun changeBusyHidden(id: Long, hidden: Boolean, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.changeBusyHidden(id, hidden)
      }
    }
  }

  /**
   * The text is nullable, so a null from JavaScript reaches the repository as null rather than
   * being turned into an empty string.
   */
  @ReactMethod
  fun changeCustomStatus(id: Long, text: String?, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.changeCustomStatus(id, text)
      }
    }
  }

  @ReactMethod
  fun readCustomStatus(id: Long, toIds: ReadableArray, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.readCustomStatus(id, toIds.toLongList())
      }
    }
  }

  @ReactMethod
  fun fetchFirebaseToken(id: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.fetchFirebaseToken(id)
      }
    }
  }

  @ReactMethod
  fun postUserReport(id: Long, toId: Long, text: String, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.postUserReport(id, toId, text)
      }
    }
  }

  @ReactMethod
  fun fetchReviewThreshold(id: Long, promise: Promise) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.fetchReviewThreshold(id)
      }
    }
  }

  /**
   * friendIds may be null, and it is passed on as-is beside the filter, offset and limit paging
   * values.
   */
  @ReactMethod
  fun getUserFriendsStatus(
    userId: Long,
    filter: String,
    offset: Int,
    limit: Int,
    friendIds: ReadableArray?,
    promise: Promise
  ) {
    coroutineScope.launch {
      promise.resultToPromise {
        repository.getUserFriendsStatus(
          userId,
          filter,
          offset,
          limit,
          friendIds?.toLongList()
        )
      }
    }
  }

  companion object {
    const val NAME = "User"
  }

  /**
   * Hilt fills these properties from the application component when EntryPointAccessors resolves
   * this interface.
   */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface UserModuleEntryPoint {
    val scope: CoroutineScope
    val userRepository: UserRepository
  }

  init {
    // If the application context is null, construction throws an IllegalStateException with no
    // message, and the module is never created.
    val moduleEntryPoint = EntryPointAccessors.fromApplication(
      reactContext.applicationContext ?: throw IllegalStateException(),
      UserModuleEntryPoint::class.java
    )
    repository = moduleEntryPoint.userRepository
    coroutineScope = moduleEntryPoint.scope
  }
}
