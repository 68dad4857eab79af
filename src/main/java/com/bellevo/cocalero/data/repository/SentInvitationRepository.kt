/*
 * Builds multipart form bodies for stamp invitations, invitation approval and game notifications,
 * and sends them through the injected SentInvitationApi. Each call returns the raw response body
 * text, wrapped by safeApiCall as an ApiResult<String>. The api field is injected after
 * construction, so it must be set before any method runs.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.SentInvitationApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject
import okhttp3.MultipartBody

class SentInvitationRepository @Inject constructor() {

  @Inject
  lateinit var api: SentInvitationApi

  suspend fun postStampInvitation(
      id: Long,
      friendId: Long,
      stickerId: Long,
  ): ApiResult<String> {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Ids are sent as decimal text under bracketed form keys.
    builder.addFormDataPart("stamp_invitation[to_id]", friendId.toString())
    builder.addFormDataPart("stamp_invitation[sticker_id]", stickerId.toString())
    val multipartBody = builder.build()
    return safeApiCall { api.postStampInvitation(id, multipartBody).string() }
  }

  suspend fun approveStampInvitation(
      id: Long,
      stampInvitationId: Long,
      approval: Boolean,
  ): ApiResult<String> {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    // The flag is sent as the text "true" or "false".
    builder.addFormDataPart("stamp_invitation[approval]", approval.toString())
    val multipartBody = builder.build()
    return safeApiCall { api.approveStampInvitation(id, stampInvitationId, multipartBody).string() }
  }

  suspend fun pushGameNotification(
      groupId: Long,
      roomId: Long,
      sessionId: Long,
      userIds: List<Long>,
      category: Long,
  ): ApiResult<String> {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Ids are joined with ", " inside brackets, so listOf(3, 7) becomes "[3, 7]" and an empty list
    // becomes "[]".
    builder.addFormDataPart(
        "notify[user_ids]",
        "[${userIds.joinToString()}]",
    )
    builder.addFormDataPart("notify[category]", category.toString())
    val multipartBody = builder.build()

    return safeApiCall { api.pushGameNotification(groupId, roomId, sessionId, multipartBody).string() }
  }
}
