/*
 * Exposes video get, update and delete operations to React Native JavaScript, each settled through
 * a Promise. The constructor takes a VideoRepository and a CoroutineScope from the Hilt
 * application graph, and every bridge method launches a coroutine on that shared scope. The
 * repository call runs there and its outcome goes to the promise via resultToPromise. Calls return
 * at once, so JavaScript sees results only when the promise settles.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.data.repository.VideoRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    private val repository: VideoRepository
    private val coroutineScope: CoroutineScope

    companion object {
        const val NAME = "Video"
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface VideoModuleEntryPoint {
        val videoRepository: VideoRepository
        val scope: CoroutineScope
    }

    /**
     * Construction throws IllegalStateException when the context has no application context, since
     * the Hilt lookup needs one.
     */
    init {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(
            reactContext.applicationContext ?: throw IllegalStateException(),
            VideoModuleEntryPoint::class.java
        )
        repository = hiltEntryPoint.videoRepository
        coroutineScope = hiltEntryPoint.scope
    }

    /**
     * JavaScript finds this module under the string returned here.
     */
    override fun getName(): String = "VideoApiModule"

    @ReactMethod
    fun getVideo(chatGroupId: Long, chatGroupRoomId: Long, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.getVideo(chatGroupId, chatGroupRoomId)
            }
        }
    }

    /**
     * The nullable arguments go to the repository unchanged, so JavaScript may send null for any
     * of them.
     */
    @ReactMethod
    fun updateVideo(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        videoId: String?,
        paused: Boolean?,
        elapsedTime: Int?,
        isSearch: Boolean?,
        promise: Promise
    ) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.updateVideo(chatGroupId, chatGroupRoomId, videoId, paused, elapsedTime, isSearch)
            }
        }
    }

    @ReactMethod
    fun deleteVideo(chatGroupId: Long, chatGroupRoomId: Long, promise: Promise) {
        coroutineScope.launch {
            promise.resultToPromise {
                repository.deleteVideo(chatGroupId, chatGroupRoomId)
            }
        }
    }
}
