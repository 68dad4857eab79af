/*
 * Reads, updates and deletes a chat group room's video state through VideoApi, returning each
 * response body as text in an ApiResult. updateVideo sends only the fields that are given, so a
 * caller can change just one of them, such as the pause flag.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.VideoApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject
import okhttp3.MultipartBody

class VideoRepository @Inject constructor() {

  @Inject
  lateinit var api: VideoApi

  suspend fun getVideo(
      chatGroupId: Long,
      chatGroupRoomId: Long,
  ): ApiResult<String> {
    return safeApiCall { api.getVideo(chatGroupId, chatGroupRoomId).string() }
  }

  suspend fun updateVideo(
    chatGroupId: Long,
    chatGroupRoomId: Long,
    videoId: String?,
    paused: Boolean?,
    elapsedTime: Int?,
    isSearch: Boolean?
  ): ApiResult<String> {

    // Each nullable argument adds its form part only when it is non-null. For example, paused=true
    // with all other arguments null gives a body with the single part video[paused]=true.
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    if (videoId != null) builder.addFormDataPart("video[videoId]", videoId)
    if (paused != null) builder.addFormDataPart("video[paused]", paused.toString())
    if (elapsedTime != null) builder.addFormDataPart("video[elapsed_time]", elapsedTime.toString())
    if (isSearch != null) builder.addFormDataPart("video[is_search]", isSearch.toString())
    val multipartBody = builder.build()

    return safeApiCall { api.updateVideo(chatGroupId, chatGroupRoomId, multipartBody).string() }
  }

  suspend fun deleteVideo(
      chatGroupId: Long,
      chatGroupRoomId: Long,
  ): ApiResult<String> {
    return safeApiCall { api.deleteVideo(chatGroupId, chatGroupRoomId).string() }
  }
}
